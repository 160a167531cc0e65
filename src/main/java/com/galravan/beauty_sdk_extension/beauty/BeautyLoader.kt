/*
 * Connects a beauty render module to a panel UI and a module manager, and loads tab configuration
 * before the panel can show anything. The caller runs attach first to set the context and build
 * the panel. It then runs init to register the render module with the manager and clear the
 * manager in a background task, and then start. start installs click and drag handlers and panel
 * callbacks, loads and parses the config on worker threads, and back on the main thread
 * initializes model resources and fires readyCallback on success. Render values from the parsed
 * tabs can later be saved to shared preferences as JSON.
 */
package com.galravan.beauty_sdk_extension.beauty

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import beautymodule.BeautyModule
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty_sdk_extension.json_load.ConfigLoader
import com.galravan.beauty_sdk_extension.json_load.JsonParser
import com.galravan.config_type.OneKeyBeautyType
import com.galravan.config_type.TabData
import com.galravan.config_type.setClearOneKeyBeautyByClick
import com.galravan.config_type.setPrepareBeautyByClick
import com.galravan.config_type.setRenderBeautyTypeByDrag
import com.galravan.config_type.setRenderOneKeyBeautyByClick
import com.galravan.extension.ui.PanelFragment
import modulemanager.ModuleManager
import kotlin.concurrent.thread

class BeautyLoader {
    /**
     * Created in attach, so any use before attach throws UninitializedPropertyAccessException.
     */
    lateinit var panelFragment: PanelFragment

    var readyCallback: (() -> Unit)? = null

    @Volatile
    var initialized: Boolean = false

    /**
     * False while the compare control is held down, and true again once it is released.
     */
    var compareVisible = true

    private val resourceManager = BeautyModelLoader()
    private val configLoader: ConfigLoader by lazy { ConfigLoader() }
    private val jsonParser: JsonParser by lazy { JsonParser() }

    private lateinit var context: Context
    private lateinit var beautyTabDataList: List<TabData>

    /**
     * Read from resourceManager on every access, so it stays null until the model is loaded; every
     * render call uses ?. and is skipped silently until then.
     */
    val renderEngine: BeautyModule?
        get() = resourceManager.model

    val filterEngine: ModuleManager?
        get() = resourceManager.detector

    fun attach(context: Context) {
        this.context = context
        configLoader.init(context)
        jsonParser.init(context)
        panelFragment = PanelFragment.newInstance(configLoader.rootDir)
    }

    private fun bindRenderEngine() {
        renderEngine?.let { module ->
            filterEngine?.registerModule(module)
        }
    }

    private fun initFragment() {
        panelFragment.setRenderCompareOnTouchDownListener {
            compareVisible = false
        }
        panelFragment.setRenderCompareOnTouchUpListener {
            compareVisible = true
        }
        // The panel pulls the list through this supplier when it needs it, so it sees the list
        // assigned later by loadConfig rather than a copy taken now.
        panelFragment.setBeautyTabDataList {
            beautyTabDataList
        }
        panelFragment.setInitBeautyPanelFragment { beautyPanelFragment ->
            beautyPanelFragment.setHasLastCache {
                jsonParser.hasLastCache()
            }
            beautyPanelFragment.setChangeBeautyAndMicroByRenderOneKeyBeauty {
                // Returns a map from simple beauty id to the engine's preset value for the tapped
                // one-key type; it is empty when the type has no auto-beauty mapping or the engine
                // is null.
                ArrayMap<Int, Float>().apply {
                    autoBeautyTypes[it.id]?.let { autoBeautyType ->
                        renderEngine?.getAutoBeautyValues(autoBeautyType)?.forEach { (beautyType, param) ->
                            put(simpleBeautyIds[beautyType], param)
                        }
                    }
                }
            }
            beautyPanelFragment.setInitEffect {
                applyOneKeyBeauty(it)
            }
            beautyPanelFragment.setPrepareInLevel1 {
                it.prepareInLevel1()
            }
            beautyPanelFragment.setRenderInLevel1 {
                it.renderInLevel1()
            }
            beautyPanelFragment.setClearInLevel1 {
                it.clearInLevel1()
            }
            beautyPanelFragment.setBeautySeekBarRender {
                it.renderForParam1ByDrag()
            }
            beautyPanelFragment.setResetOneKeyBeauty {
                autoBeautyTypes[it.id]?.let { autoBeautyType ->
                    renderEngine?.setAutoBeautyType(autoBeautyType)
                }
            }
            beautyPanelFragment.setResetBeauty {
                // Only white and ruddy types are pushed to the engine on reset; any other inner
                // type is ignored.
                when (val beautyType = enumBeautyTypes[it.innerType]) {
                    is BeautyType.WHITETYPE -> renderEngine?.setWhiteType(beautyType)
                    is BeautyType.RUDDYTYPE -> renderEngine?.setRuddyType(beautyType)
                    else -> { }
                }
            }
        }
    }

    private fun initTypeBehavior() {
        // These top-level setters bind ids coming from the config types to engine calls through
        // the lookup maps; ids without a mapping do nothing.
        setRenderOneKeyBeautyByClick {
            autoBeautyTypes[it]?.let { autoBeautyType ->
                renderEngine?.setAutoBeautyType(autoBeautyType)
            }
        }
        setClearOneKeyBeautyByClick {
            // Clearing applies the explicit AUTOBEAUTY_NULL preset rather than leaving the
            // previous preset active.
            renderEngine?.setAutoBeautyType(AutoBeautyType.AUTOBEAUTY_NULL)
        }
        setPrepareBeautyByClick {
            when (val beautyType = enumBeautyTypes[it]) {
                is BeautyType.WHITETYPE -> renderEngine?.setWhiteType(beautyType)
                is BeautyType.RUDDYTYPE -> renderEngine?.setRuddyType(beautyType)
                else -> { }
            }
        }
        setRenderBeautyTypeByDrag { beautyId, param1 ->
            simpleBeautyTypes[beautyId]?.let { simpleBeautyType ->
                renderEngine?.setBeautyValue(simpleBeautyType, param1)
            }
        }
    }

    private fun loadConfig(loadSuccess: (Boolean) -> Unit) {
        // Copying, unzipping and parsing run off the calling thread; loadSuccess is always posted
        // to the main looper, whichever way it ends.
        thread {
            configLoader.loadConfig { copySuccess, unZipSuccess ->
                if (!copySuccess || !unZipSuccess) {
                    // On copy or unzip failure beautyTabDataList is never assigned, so anything
                    // that reads it later without checking, such as the panel's tab
                    // supplier, throws UninitializedPropertyAccessException.
                    Handler(Looper.getMainLooper()).post { loadSuccess(false) }
                    return@loadConfig
                }
                beautyTabDataList = jsonParser.parseTabDataList()
                Handler(Looper.getMainLooper()).post { loadSuccess(true) }
            }
        }
    }

    fun init() {
        bindRenderEngine()
        releaseInBackground()
    }

    fun start() {
        thread {
            initTypeBehavior()
            initFragment()
            loadConfig {
                // Set on the main thread, because loadSuccess is posted there.
                initialized = it
                if (!initialized) return@loadConfig

                // Resource init runs on the main thread with an empty completion, and
                // readyCallback is posted as soon as this call returns; readyCallback never fires
                // when loading fails.
                resourceManager.init(context) {}
                Handler(Looper.getMainLooper()).post { readyCallback?.invoke() }
            }
        }
    }

    private fun releaseInBackground() {
        ThreadUtils.g(
            object : ThreadUtils.e_2<Int?>() {
                override fun doInBackground(): Int {
                    filterEngine?.clear()
                    // clear always runs, but release happens only when the thread running this
                    // task has a Looper.
                    if (Looper.myLooper() != null) {
                        filterEngine?.release()
                    }
                    return 1
                }

                // The success, cancel and failure handlers are all empty, so the result and any
                // thrown error are dropped.
                override fun onSuccess(result: Int?) = Unit
                override fun onCancel() = Unit
                override fun onFail(throwable: Throwable?) = Unit
            }
        )
    }

    private fun applyOneKeyBeauty(beautyType: OneKeyBeautyType) {
        val autoBeautyType = autoBeautyTypes[beautyType.id]
        if (autoBeautyType != null) {
            renderEngine?.setAutoBeautyType(autoBeautyType)
        }
    }

    fun persistRenderValues() {
        // Does nothing if the config was never loaded, for example after a copy or unzip failure.
        if (!::beautyTabDataList.isInitialized) return
        val map = mutableMapOf<Int, Float>()
        // Stores only values[0] per render type id, and a later entry overwrites an earlier one.
        // For example, if two tabs both hold id 3 with 0.2 and then 0.7, 0.7 is saved.
        beautyTabDataList.forEach { tab ->
            tab.level1List().forEach { beautyData ->
                map[beautyData.renderType.id] = beautyData.renderType.values[0]
            }
        }
        val json = JSON.toJSONString(map)
        // With true, SPUtils commits the write synchronously instead of applying it
        // asynchronously.
        SPUtils.getInstance().put("momo_meiyan_sp_key_momo", json, true)
    }
}
