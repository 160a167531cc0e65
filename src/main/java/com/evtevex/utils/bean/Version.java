package com.evtevex.utils.bean;

/**
 * 版本更新信息（UpdateEntity.versionList）中的一个版本
 */
public class Version {
}
