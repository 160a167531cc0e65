/*
 * Runs a full-screen dialog-style activity that collects a user's region, birthday, job, tags and
 * personal signature, then submits them. The starting data arrives as a RegisterPerfectBean extra,
 * is reshaped in initData and shown in initView. Each field is edited through a picker or a child
 * screen, and the choice is written back into the same bean. Tags and signature come back through
 * onActivityResult, keyed by result codes 308 and 309. After the user skips, or after any submit
 * outcome, the activity clears DialogUtils.isShowRegister, finishes, and asks DialogUtils to show
 * the next dialog.
 */
package com.evtevex.utils.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.R
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.RegisterPerfectBean
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.manager.AddressSelectListener
import com.evtevex.utils.dialog.manager.AddressSelectPickerManager
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.SalableCardModel
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.CommonUtil

class RegisterPerfectInformationActivityDialog : AppCompatActivity(), View.OnClickListener {

    //选中的标签
    var selectTag: ArrayList<IDNameBean> = arrayListOf()

    //候选标签
    var defaultTag: ArrayList<IDNameBean> = arrayListOf()

    //职业
    var jobs: ArrayList<IDNameBean> = arrayListOf()

    //已选中标签的id，需要有序的
    var characters: ArrayList<String> = arrayListOf()

    //基础信息
    private var info: RegisterPerfectBean? = null



    /**
     * 初始化数据
     */
    private fun initData() {
        // Does nothing when no bean was passed. In that case the tag and job lists stay empty and
        // every lookup on info yields null.
        if (info != null) {
            val provinceID = info?.area
            val cityID = info?.city
            // Swaps the bean's area and city values. If the bean arrives with area "A" and city
            // "C", it leaves here with city "A" and area "C". initView then looks up the new area,
            // which is the former city value.
            info?.city = provinceID
            info?.area = cityID
            val lovetypeDTOS = info?.lovetype
            // Turns each lovetype entry into an IDNameBean with its id as a string. These become
            // the candidate tags offered on the tag screen.
            if (lovetypeDTOS != null && lovetypeDTOS.size > 0) {
                for (i in lovetypeDTOS.indices) {
                    defaultTag.add(
                        IDNameBean(
                            lovetypeDTOS[i].id.toString() + "",
                            lovetypeDTOS[i].attributes
                        )
                    )
                }
            }
            val jobDTOS = info?.Occupation_info
            // Builds the list of job choices from Occupation_info the same way.
            // showChooseDialogWithContent later offers these choices.
            if (jobDTOS != null && jobDTOS.size > 0) {
                for (i in jobDTOS.indices) {
                    jobs.add(
                        IDNameBean(
                            jobDTOS[i].id.toString() + "",
                            jobDTOS[i].name
                        )
                    )
                }
            }
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_place).setOnClickListener(
            this
        )
        // When the stored auth state equals "2", the birthday field is shown in a muted color and
        // gets no click listener, so it cannot be changed.
        if("2" == SpKeyConfig.getAuthState()){
            findViewById<TextView>(R.id.tv_birthday).setTextColor(ContextCompat.getColor(this,R.color.c_afb6c4))
        }else{
            findViewById<TextView>(R.id.tv_birthday).setOnClickListener(
                this
            )
        }
        findViewById<TextView>(R.id.tv_job).setOnClickListener(
            this
        )
        findViewById<TextView>(R.id.tv_character).setOnClickListener(
            this
        )
        findViewById<TextView>(R.id.tv_monologue).setOnClickListener(
            this
        )
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(
            this
        )
        findViewById<TextView>(R.id.tv_skip).setOnClickListener(
            this
        )
        // Shows a region name only when the lookup returns text that is neither empty nor "-".
        // Otherwise the layout's own text stays. A null area is looked up as an empty string.
        if (!TextUtils.isEmpty(CityUtil.searchCityByCodeOnlyCity(info?.area ?: "")) && CityUtil.searchCityByCodeOnlyCity(
                info?.area ?: ""
            ) != "-"
        ) {
            findViewById<TextView>(R.id.tv_place).text = CityUtil.searchCityByCodeOnlyCity(
                info?.area ?: ""
            )
        }

        // Formats the bean's birthday string for display. The picker stores birthdays in this same
        // string form.
        findViewById<TextView>(R.id.tv_birthday).text =
           CommonUtil.timeBirth2Str(info?.birthday)
        findViewById<TextView>(R.id.tv_monologue).text = info?.personal_signature

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A user sex of "1" selects the dialog_register_perfect_information_man layout. Any other
        // value selects the default layout. Both layouts must contain every view id used below.
        val layoutID = if (UserManager.getUserSex() == "1") {
            R.layout.dialog_register_perfect_information_man
        }else{
            R.layout.activity_register_perfect_information_dialog
        }
       setContentView(layoutID)
        val window: Window? = window

        val params: WindowManager.LayoutParams? = window?.getAttributes()

// 设置居中
        params?.gravity = Gravity.CENTER
        // Makes the window fill the screen, with 30 pixels of padding on the left and right of the
        // decor view.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.getDecorView()?.setPadding(30, 0, 30, 0)
        window?.setAttributes(params)
        // Reads the bean under the same "info" key that skipTo uses. initData must run before
        // initView, because initView reads the swapped area.
        info = this.intent.getParcelableExtra<RegisterPerfectBean>("info")
        initData()
        initView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when there is no data, so cancelled child screens leave the fields
        // unchanged.
        if (data == null) {
            return
        }
        // Checks the result code, not the request code. 308 carries the edited signature under
        // "str", and a missing value becomes an empty string.
        if (resultCode == 308) {
            var str = data.getStringExtra("str")
                ?: ""
            findViewById<TextView>(R.id.tv_monologue).text = str
            info?.personal_signature = str
        } else if (resultCode == 309) {
            val iDNameBeans =
               data!! .getParcelableArrayListExtra<IDNameBean>("tags")!!
            // Rebuilds selectTag and characters only when tags are returned, so an empty list
            // keeps the previous selection. Tags A, B and C are shown as "A、B、C", with no
            // separator after the last one.
            if (iDNameBeans.size > 0) {
                val sb = StringBuilder()
                selectTag.clear()
                characters.clear()
                var i = 0
                val len = iDNameBeans.size
                while (i < len) {
                    if (i == iDNameBeans.size - 1) {
                        sb.append(iDNameBeans[i].name)
                    } else {
                        sb.append(iDNameBeans[i].name + "、")
                    }
                    selectTag.add(iDNameBeans[i])
                    characters.add(iDNameBeans[i].id)
                    i++
                }
                findViewById<TextView>(R.id.tv_character).text = sb.toString()
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The address picker reports province, city and area codes, and each overwrites its bean
        // field. The displayed text is the full address string.
        if (id == R.id.tv_place) {
            AddressSelectPickerManager.getInstance().init(this,object :
                AddressSelectListener {
                override fun onAddressResult(
                    address: String,
                    provinceCode: String,
                    cityCode: String,
                    arealCode: String
                ) {
                    findViewById<TextView>(R.id.tv_place).text = address
                    info?.province = provinceCode
                    info?.city = cityCode
                    info?.area = arealCode
                    Log.d(
                        "XJJ", "省编号 = " + provinceCode.toString() + "\n" +
                                "市编号 = " + cityCode.toString() + "\n" +
                                "区编号 = " + arealCode + "\n"
                    )
                }
            })
        } else if (id == R.id.tv_birthday) {
            DialogUtils.showBirthdayPicker(this) { date, _ ->
                val time = date.time / 1000
                val timeString =
                    CommonUtil.timeBirth2Str(time.toString() + "")
                findViewById<TextView>(R.id.tv_birthday).text = timeString
                info?.birthday = time.toString() + ""
            }
        } else if (id == R.id.tv_job) {
            // Passes the current job label and the job list to the chooser. Only the chosen id is
            // kept in jobId, and the tv_ok check reads jobId.
            DialogUtils.showChooseDialogWithContent(this,
                "",
                findViewById<TextView>(R.id.tv_job).text?.toString() ?: "",
                jobs,
                true
            ) { idNameBean ->
                findViewById<TextView>(R.id.tv_job).text = idNameBean.name
                info?.jobId=idNameBean.id
            }
        } else if (id == R.id.tv_character) {
            // Opens the tag screen with the current and candidate tags, using code 309.
            // onActivityResult expects that same value as the result code.
            RouterManager.openTagActivity(
                this,
                selectTag,
                defaultTag,
                309,
                false
            )
        } else if (id == R.id.tv_monologue) {
            //编辑描述
            RouterManager.openEditMultiActivity(
                this,
                "内心独白",
                findViewById<TextView>(R.id.tv_monologue).text.toString(),
                "最大字数不能超过70个字",
                70,
                "请输入",
                308
            )
        } else if (id == R.id.tv_skip) {
            // Skipping submits nothing. It takes the same close-and-advance path as the submit
            // callbacks.
            DialogUtils.isShowRegister = false
            finish()
            DialogUtils.showNextDialog()
        } else if (id == R.id.tv_ok) {
            // The checks run in order: region, birthday, job, tags, then signature. Each failure
            // shows a toast and stops before submitting.
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_place).text)) {
                ToastUtils.F("请选择地区")
                return
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_birthday).text)) {
                ToastUtils.F("请选择出生日期")
                return
            }
            if (TextUtils.isEmpty(info?.jobId)) {
                ToastUtils.F("请选择职业")
                return
            }
            if (characters.size <= 0) {
                ToastUtils.F("请选择标签")
                return
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_monologue).text)) {
                // The signature is required only when the user's sex is not "1".
                if (UserManager.getUserSex() != "1") {
                    ToastUtils.F("请填写内心独白")
                    return
                }
            }
            // When info is null nothing is submitted. In practice the earlier job check stops
            // first, because jobId reads as null.
            info?.let {
                SalableCardModel
                    .submitInfo(
                        it.province, it.area, it.city, it.birthday,
                        it.jobId, characters, it.personal_signature,
                        object : ModelListenerImpl<String?>() {
                            override fun onSuccess(s: String?) {
                                // Success, API errors and network errors all close the dialog and
                                // move on. A failed submit is not retried here.
                                DialogUtils.isShowRegister = false
                                finish()
                                //弹出下一个对话框
                                DialogUtils.showNextDialog()
                            }

                            override fun onApiError(e: ApiException) {
                                super.onApiError(e)
                                DialogUtils.isShowRegister = false
                                finish()
                                //弹出下一个对话框
                                DialogUtils.showNextDialog()
                            }

                            override fun onNetError() {
                                super.onNetError()
                                DialogUtils.isShowRegister = false
                                finish()
                                //弹出下一个对话框
                                DialogUtils.showNextDialog()
                            }
                        })
            }

        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Consumes the back key, so the dialog can only be left through skip or a submit result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {
        /**
         * Puts the bean into the intent under "info", the key that onCreate reads, and starts the
         * activity from the given context.
         */
        fun skipTo(context: Context, info: RegisterPerfectBean) {
            val intent =
                Intent(context, RegisterPerfectInformationActivityDialog::class.java)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }
}
