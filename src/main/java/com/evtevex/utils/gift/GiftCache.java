/*
 * Keeps an in-memory map from gift id to gift entity and downloads each gift's animation assets
 * into the app's files directory. The constructor submits run() to the given Executor; run() reads
 * the gift list saved under GIFT_JSON_DATA and seeds the map with ids it does not yet hold. put()
 * saves a new list, then on an io thread passes every gift through check(). check() uses
 * isNeedDownload to decide whether to fetch an svga file or a json animation (zip or image set),
 * then stores the entity. put() reports success or failure to GiftManager on the main thread.
 * Separately, cacheFile and cacheFileCommon fetch any URL into file_cache under an MD5 name, and
 * the latter reports each stage as a CACHE_CODE_* value.
 */
package com.evtevex.utils.gift;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.m_2;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.util.Md5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 礼物资源缓存类
 */
public final class GiftCache implements Runnable {


    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_START = 1;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_SUCCESS = 2;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_ALREADY_CACHED = 3;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_DOWNLOADING = 4;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_EMPTY = -1;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_ERROR = -2;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_WARN = -3;
    /**
     * 缓存硬盘数据，各个缓存阶段的提示值
     */
    public static final int CACHE_CODE_PAUSE = -4;

    /**
     * Key under which put() saves the gift list as JSON and run() reads it back.
     */
    private static final String GIFT_JSON_DATA = "gift_json_data";
    /**
     * Writes happen inside synchronized check() or the synchronized block in run(), while get()
     * reads without locking.
     */
    private volatile Map<String, GiftCategoryEntity.GiftEntity> mCache;
    private Context mContext;
    /**
     * Last list given to put(), null until the first call.
     */
    private List<GiftCategoryEntity> setEntity;
    private Executor mExecutor;
    private Disposable disposable;


    public GiftCache(Context context, Executor mExecutor) {
        this.mContext = context;
        this.mExecutor = mExecutor;
        mCache = new HashMap<>();
        // run() executes asynchronously, so seeding may finish after put() has begun; because it
        // adds only missing ids, entries from check() are kept.
        mExecutor.execute(this);
    }

    //判断是否需要下载
    private synchronized void check(GiftCategoryEntity.GiftEntity entity){
        // When g0_2.e holds for getImage(), the gift is treated as a json animation at
        // imageJsonUrl; otherwise getImage() is an svga URL. File names are MD5s chosen to match
        // the paths isNeedDownload checks.
        if(g0_2.e(entity.getImage())){
            if(!g0_2.e(entity.imageJsonUrl)){
                if (isNeedDownload(entity)) {
                    String downloadUrl = entity.imageJsonUrl;
                    downloadJsonAnim(downloadUrl,Md5Utils.getMD5String(InitBean.imgAddPrefix(downloadUrl)),entity.json_img);
                }
            }
        }else {
            if (isNeedDownload(entity)) {
                download(entity.getImage(),Md5Utils.getMD5String(entity.getImage()));
            }
        }
        // The entity is stored only after the download decision, because isNeedDownload compares
        // against the previous entry for this id.
        mCache.put(entity.getId(), entity);
    }

    //判断是否需要下载
    private boolean isNeedDownload(GiftCategoryEntity.GiftEntity giftEntity) {
        String saveFilePath;
        // Previous entry for the id, read before check() replaces it.
        GiftCategoryEntity.GiftEntity entity = mCache.get(giftEntity.getId());
        String url = giftEntity.getImage();
        boolean isSvga = false;
        if(!g0_2.e(url)){
            isSvga = true;
        }else {
            url = InitBean.imgAddPrefix(giftEntity.imageJsonUrl);
        }
        // svga files are named by the MD5 of the raw image URL, and json animations by the MD5 of
        // the prefixed imageJsonUrl.
        saveFilePath = mContext.getFilesDir().getPath() + File.separator + (isSvga?"svga":"json_anim") + File.separator
                + Md5Utils.getMD5String(url);
        //判断文件是否存在
        File file = new File(saveFilePath);
        // Download when the id is new, when its updateTime changed, or when the file is absent.
        // For example, the same id and updateTime with the file present gives false.
        if (!mCache.containsKey(giftEntity.getId())) {
            return true;
        } else if (!TextUtils.equals(entity.getUpdateTime(), giftEntity.getUpdateTime())) {
            return true;
        } else if (!file.exists()) {
            return true;
        }
        return false;
    }


    //下载
    private void download(String url , String md5){
        // Saves to files/svga/<md5>; the completed override only defers to super.
        FileDownloader.h(mContext);
        FileDownloader.getImpl().create(url)
                .setPath(mContext.getFilesDir().getPath() + File.separator + "svga"+File.separator +md5)
                .d(true).setListener(
                new DownloadCallbackAdapter(){
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                    }
                }
        ).start();
    }


    //下载
    private void downloadJsonAnim(String downloadUrl, String fileName , String json_img){
        // Empty json_img ends here unless the URL is a .zip, which does not need the names.
        if(g0_2.e(json_img) && !downloadUrl.endsWith(".zip")) {
            return;
        }
        try{

            // A zip is saved whole as json_anim/<fileName>.
            if(downloadUrl.endsWith(".zip")){
                FileDownloader.getImpl().create(InitBean.imgAddPrefix(downloadUrl))
                        .setPath(mContext.getFilesDir().getPath() + File.separator + "json_anim" + File.separator + fileName)
                        .d(true).setListener(
                        new DownloadCallbackAdapter(){
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);
                            }
                        }
                ).start();
            }else {
                // json_img is a comma-separated list of image paths; each one is saved under
                // json_anim/<fileName>1/<img>.
                String[] arr = json_img.split(",");
                File imgDir = new File(mContext.getFilesDir().getPath() + File.separator + "json_anim" + File.separator + fileName + "1");
                // Every name is checked before any download starts; if one resolves outside the
                // image directory (for example through ".." segments), the whole set is dropped.
                for(String img : arr){
                    if(!isInsideDir(imgDir, new File(imgDir, img))){
                        return;
                    }
                }
                // Collects finished names. When its size reaches the number of entries,
                // DownloadJson fetches the animation JSON to json_anim/<fileName>. For example,
                // "a.png,b.png" starts two downloads, and the JSON starts after the second
                // completes.
                ArrayList<String> downloadImgs = new ArrayList<>();
                for(String img : arr){
                    FileDownloader.h(mContext);
                    String url = InitBean.imgAddPrefix(img);
                    FileDownloader.getImpl().create(url)
                            .setPath(mContext.getFilesDir().getPath() + File.separator + "json_anim" + File.separator+fileName+"1"+ File.separator + img)
                            .d(true).setListener(
                            new DownloadCallbackAdapter(){
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    super.completed(task);
                                    downloadImgs.add(img);
                                    if(downloadImgs.size() == arr.length){
                                        DownloadJson.downloadJson(InitBean.imgAddPrefix(downloadUrl),mContext.getFilesDir().getPath() + File.separator + "json_anim" + File.separator+fileName);
                                    }
                                }
                            }
                    ).start();
                }
            }
        }catch (Exception e){

        }

    }


    private static boolean isInsideDir(File dir, File target) throws IOException {
        // The trailing separator blocks prefix matches on siblings: with dir /f/x1, the target
        // /f/x12/a gives /f/x12/a, which does not start with /f/x1/. A target equal to dir is also
        // rejected.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(dirPath);
    }


    //下载
    private void downloadUrlAndPath(String url , String filepath,DownloadCallbackAdapter listener){
        // When g0_2.e holds for url or filepath, no task starts and listener is never called.
        if(g0_2.e(url)) {
            return;
        }
        if(g0_2.e(filepath)){
            return;
        }
        FileDownloader.h(mContext);
        FileDownloader.getImpl().create(url)
                .setPath(filepath)
                .d(true).setListener(listener
                ).start();
    }


    private void downloadUrlAndPathCommon(String url , String filepath,final Function2<Integer,String, Unit> callback,DownloadCallbackAdapter listener){
        // Same as downloadUrlAndPath, except that rejected input is reported as CACHE_CODE_ERROR
        // with an empty message.
        if(g0_2.e(url)) {
            if (callback != null) {
                callback.invoke(CACHE_CODE_ERROR,"");
            }
            return;
        }
        if(g0_2.e(filepath)){
            if (callback != null) {
                callback.invoke(CACHE_CODE_ERROR,"");
            }
            return;
        }
        FileDownloader.h(mContext);
        FileDownloader.getImpl().create(url)
                .setPath(filepath)
                .d(true).setListener(listener
                ).start();
    }


    //判断是否需要下载（filePath是文件在本地的路径）
    private boolean isNeedDownloadUrlMd5(String filePath) {
        //判断文件是否存在
        File file = new File(filePath);
        // Only existence is checked, not size or age.
        if (!file.exists()) {
            return true;
        }
        return false;
    }



    //缓存文件(url是文件下载地址，md5命名缓存在本地)
    public synchronized boolean cacheFile(String url,DownloadCallbackAdapter listener) {
        // Returns true only when a download was started. It returns false when g0_2.e holds for
        // url or the target file already exists.
        if(g0_2.e(url)) {
            return false;
        }
        url = InitBean.imgAddPrefix(url);
        // The cache name is the MD5 of the prefixed URL, so cacheFile and cacheFileCommon share
        // one file per URL.
        String downloadPath = mContext.getFilesDir().getPath() + File.separator + "file_cache"+ File.separator + Md5Utils.getMD5String(url);
        if(isNeedDownloadUrlMd5(downloadPath)){
            downloadUrlAndPath(url,downloadPath,listener);
            return true;
        }
        return false;
    }


    //缓存文件(url是文件下载地址，md5命名缓存在本地)
    public synchronized void cacheFileCommon(String url,boolean isForceReDownload,final Function2<Integer,String, Unit> callback) {
        if(g0_2.e(url)) {
            if (callback != null) {
                callback.invoke(CACHE_CODE_ERROR,"");
            }
            return;
        }
        url = InitBean.imgAddPrefix(url);
        String downloadPath = mContext.getFilesDir().getPath() + File.separator + "file_cache"+ File.separator + Md5Utils.getMD5String(url);
        // With isForceReDownload, m_2.g is applied to the path first and the download starts even
        // if the file exists.
        if(isForceReDownload || isNeedDownloadUrlMd5(downloadPath)){
            if(isForceReDownload){
                m_2.g(downloadPath);
            }
            // Maps download events to codes: pending gives START, progress gives DOWNLOADING with
            // a percent, completed gives SUCCESS with the task path, and error, paused and warn
            // give ERROR, PAUSE and WARN with a detail string.
            downloadUrlAndPathCommon(url, downloadPath, callback,new DownloadCallbackAdapter() {
                @Override
                protected void completed(BaseDownloadTask task) {
                    super.completed(task);
                    if(task != null){
                        if (callback != null) {
                            callback.invoke(CACHE_CODE_SUCCESS,task.getPath());
                        }
                    }else {
                        if (callback != null) {
                            callback.invoke(CACHE_CODE_ERROR,"");
                        }
                    }

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.progress(task, soFarBytes, totalBytes);
                    // Exceptions thrown by the callback are caught, so they cannot break the
                    // download listener.
                    try{
                        if (callback != null) {
                            // For example, 512 of 2048 bytes gives 0.25, sent as "25". If
                            // totalBytes is 0, float division gives NaN or Infinity, so Math.round
                            // returns 0 or Integer.MAX_VALUE instead of throwing.
                            float progress = ((float) soFarBytes) / totalBytes;
                            float percent = progress * 100;
                            callback.invoke(CACHE_CODE_DOWNLOADING,"" + Math.round(percent));
                        }
                    }catch (Exception e){

                    }
                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.pending(task, soFarBytes, totalBytes);
                    if (callback != null) {
                        callback.invoke(CACHE_CODE_START,"");
                    }
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);
                    try{
                        if (callback != null) {
                            callback.invoke(CACHE_CODE_ERROR,  "error::[ "+ e.getMessage() + " ]");
                        }
                    }catch (Exception ee){

                    }

                }


                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.paused(task, soFarBytes, totalBytes);
                    try{
                        if (callback != null) {
                            callback.invoke(CACHE_CODE_PAUSE,"soFarBytes:[ "+ soFarBytes + " ], totalBytes:[ "+ totalBytes + " ]");
                        }
                    }catch (Exception e){

                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    super.warn(task);
                    try{
                        if (callback != null) {
                            callback.invoke(CACHE_CODE_WARN, "warn" + task.getUrl()+" download_msg: "+ task.getStatus()+" :::: "+task.toString());
                        }
                    }catch (Exception e){

                    }
                }
            });
        }else {
            if (callback != null) {
                // The file already exists and no force was asked, so nothing is downloaded.
                callback.invoke(CACHE_CODE_ALREADY_CACHED,"");
            }
            return;
        }
    }

    //开始检查所有需要下载的礼物
    void put(List<GiftCategoryEntity> setEntity) {
        this.setEntity = setEntity;
        // The list is saved before scanning, so a GiftCache constructed later reloads it in run().
        b0_2.c().q(GIFT_JSON_DATA,new Gson().toJson(this.setEntity));
        // The map emitted downstream is never filled; only whether the scan finishes or throws
        // matters.
        disposable = Observable.just(setEntity)
                .map(new Function<List<GiftCategoryEntity>, Map<String,GiftCategoryEntity.GiftEntity>>() {
                    @Override
                    public Map<String,GiftCategoryEntity.GiftEntity> apply(List<GiftCategoryEntity> list) throws Exception{
                        Map<String,GiftCategoryEntity.GiftEntity> map = new HashMap<>();
                        for (GiftCategoryEntity entity : list) {
                            for (GiftCategoryEntity.GiftEntity giftEntity : entity.getGiftList()) {
                                // Runs on an io thread. Any exception thrown while scanning, for
                                // example from a null gift list, goes to the error consumer.
                                check(giftEntity);
                            }
                        }
                        return map;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String,GiftCategoryEntity.GiftEntity>>() {
                    @Override
                    public void accept(Map<String,GiftCategoryEntity.GiftEntity> b) throws Exception {
                        GiftManager.getInstance().giftCachedSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Resets the manager to uncached, so GiftManager.cacheGift can try again.
                        GiftManager.getInstance().giftCachedFailed();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                      // Runs on completion only; after an error, disposable keeps its value.
                      if(disposable != null){
                          disposable.dispose();
                          disposable = null;
                      }
                    }
                });
    }


    @Override
    public void run() {
        String old = b0_2.c().k(GIFT_JSON_DATA, "");
        // Nothing has been saved yet, so there is nothing to seed.
        if (TextUtils.isEmpty(old)) {
            return;
        }
        List<GiftCategoryEntity> categoryList = null;
        try {
            // A parse failure leaves categoryList null, and the method returns below.
            categoryList = parseString2List(old, GiftCategoryEntity.class);
        }catch (Exception e){

        }

        if (categoryList == null) {
            return;
        }

        // Locks on this, the same monitor as check(), so seeding and put()'s writes never
        // interleave.
        synchronized (this) {
            for (GiftCategoryEntity entity : categoryList) {
                for (GiftCategoryEntity.GiftEntity object : entity.getGiftList()) {
                    // Ids already in the map are skipped, so newer entries stored by check() win
                    // over saved ones.
                    if (!mCache.containsKey(object.getId()+"")) {
                        mCache.put(object.getId()+"", object);
                    }
                }
            }
        }
    }


    /**
     * Gson needs the element type at runtime, which a class literal cannot carry for List<T>, so a
     * hand-built ParameterizedType of List<clazz> is passed.
     */
    public <T> List<T> parseString2List(String response, Class clazz) {
        ParameterizedType type = new ParameterizedTypeImpl(clazz);
        Gson gson = new Gson();
        List<T> dataArray = gson.fromJson(response, type);
        return dataArray;
    }

    private class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so it has no owner type.
            return null;
        }
    }


    GiftCategoryEntity.GiftEntity get(int id) {
        // Keys are strings, so 42 is looked up as "42".
        return get(id + "");
    }

    GiftCategoryEntity.GiftEntity get(String id) {
        return mCache.get(id);
    }

    List<GiftCategoryEntity> getSetEntity(){
        // Null until put() has been called.
        return setEntity;
    }
}
