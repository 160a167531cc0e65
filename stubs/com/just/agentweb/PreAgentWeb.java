// Stands in for com.just.agentweb.PreAgentWeb (Justson AgentWeb, not served): the created AgentWeb
// before its first page; b() = ready, a(url) = go(url). See AgentWeb.java here.
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** ready */
    public PreAgentWeb b() {
        return this;
    }

    /** go(url): loads the first page. */
    public AgentWeb a(String url) {
        agentWeb.load(url);
        return agentWeb;
    }
}
