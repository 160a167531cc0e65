/*
 * Hosts two MissionUserFragment instances, created with 1 and 2, in two frame layouts under a
 * white action bar with a back icon and title. Both fragments are lazy, so onCreate, the refresh
 * listener and onResume all work on the same two instances. Both are reloaded on every resume and
 * on every pull-to-refresh.
 */
package com.galrilix.meet.mvvm.view.main.per.mission

import android.os.Bundle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrilix.meet.databinding.ActivityMissionBinding
import com.garsaren.citymet.R
import com.evtevex.utils.base.CoreActionBarActivity
import com.evtevex.utils.base.addFragment

class MissionActivity : CoreActionBarActivity() {

    private val binding by lazy { ActivityMissionBinding.inflate(layoutInflater) }

    companion object{
        const val defaultTab = 0
    }
    private val newUserFragment : MissionUserFragment by lazy { MissionUserFragment.newInstance(1) }
    private val dalyMissionFragment : MissionUserFragment by lazy { MissionUserFragment.newInstance(2) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLeftBack(R.mipmap.icon_title_back_black)
        setTitle("任务中心")
        comActivityActionBar.rlActionbar.setBackgroundResource(R.color.white)
        addFragment(newUserFragment,binding.flNewUser.id)
        addFragment(dalyMissionFragment,binding.flDailyMission.id)

        // On refresh, both fragments are asked to reload and the animation ends at once, without
        // waiting for their data. Load-more only ends its own animation.
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {

                newUserFragment.reload()
                dalyMissionFragment.reload()
                binding.srlRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                binding.srlRefresh.finishLoadMore()
            }
        })
    }

    /**
     * This also runs right after the first onCreate, so both fragments reload when the screen
     * first appears and again each time it returns to the front.
     */
    override fun onResume() {
        super.onResume()
        newUserFragment.reload()
        dalyMissionFragment.reload()
    }
}
