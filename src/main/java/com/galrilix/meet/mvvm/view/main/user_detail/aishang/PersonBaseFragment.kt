/*
 * Displays a profile's basic details in seven MyTextViewTwo rows: height, weight, emotional state,
 * occupation, city, cohabitation and annual income. initView finds the rows in
 * fragment_info_person_base, and bindUserInfo fills them from a UserInfoBean later, so binding
 * does nothing until initView has run. Coded fields become display names through
 * CommonResourceBean and CityUtil. Most empty or unmatched values show the
 * str_person_base_info_secrecy text instead.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrilix.meet.base.ui.BaseFragment
import com.galrilix.meet.databinding.FragmentInfoPersonBaseBinding
import com.evtevex.utils.R
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.widget.MyTextViewTwo

class PersonBaseFragment : BaseFragment() {
    private val binding by lazy { FragmentInfoPersonBaseBinding.inflate(layoutInflater) }
    /**
     * Each row view stays null until initView runs, and bindUserInfo skips any row that is still
     * null.
     */
    private var heightView: MyTextViewTwo? = null
    private var weightView: MyTextViewTwo? = null
    private var emotionView: MyTextViewTwo? = null
    private var occupationView: MyTextViewTwo? = null
    private var addressView: MyTextViewTwo? = null
    private var liveView: MyTextViewTwo? = null
    private var annualView: MyTextViewTwo? = null

    /**
     * A null bean leaves every row unchanged. Height and weight get a unit suffix, so heights
     * "170" becomes "170cm", while an empty or null value shows the placeholder text.
     */
    fun bindUserInfo(bean: UserInfoBean?) {
        if (bean == null) return
        heightView?.apply {
            setClickContent(
                if (TextUtils.isEmpty(bean.heights))
                    this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
                else "${bean.heights}cm"
            )
        }
        weightView?.apply {
            setClickContent(
                if (TextUtils.isEmpty(bean.weights))
                    this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
                else "${bean.weights}kg"
            )
        }
        // A null emotion_state is replaced by the placeholder text before the lookup. If
        // getEmotionStatusLocal returns null, the placeholder itself becomes the row content.
        emotionView?.apply {
            val emotionStatusLocal = CommonResourceBean.getEmotionStatusLocal(
                bean.emotion_state ?: this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
            )
            setClickContent(
                emotionStatusLocal?.name ?: this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
            )
        }
        // getJob is called twice with the same code. The placeholder is used when it returns null
        // or a job whose name is empty.
        occupationView?.apply {
            setClickContent(
                if (TextUtils.isEmpty(CommonResourceBean.getJob(bean.occupation)?.name)) this@PersonBaseFragment.context?.resources?.getString(
                    R.string.str_person_base_info_secrecy
                ) else CommonResourceBean.getJob(bean.occupation)?.name
            )
        }
        // The area code goes straight to CityUtil with no placeholder, so the row shows whatever
        // that lookup returns.
        addressView?.apply {
            setClickContent(CityUtil.searchCityByCodeOnlyCity(bean.area))
        }
        // Follows the same pattern as the emotion row: a null code becomes the placeholder before
        // the lookup, and a null lookup shows the placeholder.
        liveView?.apply {
            val cohabitationInfoLocal = CommonResourceBean.getCohabitationInfoLocal(
                bean.is_cohabitation ?: this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
            )
            setClickContent(
                cohabitationInfoLocal?.name ?: this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
            )
        }
        // Unlike the other lookups, a null salary result passes null to setClickContent rather
        // than the placeholder.
        annualView?.apply {
            val salary = CommonResourceBean.getSalary(
                bean.annual_income ?: this@PersonBaseFragment.context?.resources?.getString(R.string.str_person_base_info_secrecy)
            )
            setClickContent(
                salary?.name
            )
        }
    }


    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Only finds the row views here; their content arrives later through bindUserInfo.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        parentView: View,
        bundle: Bundle?,
    ) {
        heightView = parentView.findViewById(com.garsaren.citymet.R.id.tv_height)
        weightView = parentView.findViewById(com.garsaren.citymet.R.id.tv_weight)
        emotionView = parentView.findViewById(com.garsaren.citymet.R.id.tv_emotion)
        occupationView = parentView.findViewById(com.garsaren.citymet.R.id.tv_occupation)
        addressView = parentView.findViewById(com.garsaren.citymet.R.id.tv_address)
        liveView = parentView.findViewById(com.garsaren.citymet.R.id.tv_live)
        annualView = parentView.findViewById(com.garsaren.citymet.R.id.tv_annual)
    }

    override fun getLayoutId(): Int {
        return com.garsaren.citymet.R.layout.fragment_info_person_base
    }

}
