/*
 * Application class that sets up process-wide services at startup and holds shared state in static
 * fields that the rest of the app reads and writes. onCreate configures the shared OkHttp client,
 * creates empty lists, settles a device id, opens the local database and loads the saved user,
 * then starts the map SDK, analytics, the location client and the image loader. Location requests
 * go through startLocation(listener): the listener is queued and the client started.
 * MyLocationListener reports one success flag to every queued listener, clears the queue and stops
 * the client, while a failed start reports false instead.
 */
package com.db.db_person;

import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.db.DbManageUtil;
import com.db.db_person.mvp.models.beans.home.ProductSrc;
import com.db.db_person.mvp.utils.LogUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication
{
    //缓存
    public static DbUtils                  db;
    //app 上下文
    private static App                     app;
    public static List<PListBean>          pListBeen;
    public static List<PListBean>          cListBeen;
    public static UserBean                 user;
    private static String                  old_city            = "";
    private static String                  old_address         = "";
    private static String                  old_latitude        = "0";
    private static String                  old_lontitude       = "0";
    /**
     * Final, so every reader shares one LocationAddress instance, and location results overwrite
     * its contents in place through copyBd.
     */
    public static final LocationAddress    now_LocationAddress = new LocationAddress();
    public static final LocationAddress    select_LocationAddress = new LocationAddress();
    public static boolean                  reset_select_address = false;
    public static String                   now_address = "";
    public static String                   now_latitude = "0";
    /**
     * Starts as "0", but onCreate sets both coordinates to null, so readers after startup must
     * handle null.
     */
    public static String                   now_lontitude = "0";
    /**
     * onCreate replaces this with the telephony device id or, when that read throws or yields null
     * or empty, with a random string.
     */
    public static String                   deviceId            = "";
    public static String                   cacheDirPath        = "";
    public static boolean                  isUpdate            = false;
    public static String                   promotion            = "N";
    public static List<ProductSrc>       detailBeans;
    public static SparseArray<Integer> productArray;
    public static int                      cart_num = 0;



    @Override
    public void onCreate()
    {
        super.onCreate();
        app = (App) getApplicationContext();
        JPushInterface.init(this);

        // Every request sent through OkHttpUtils uses this client: 15 s to connect and 15 s to
        // read, with Stetho's network interceptor attached.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);

        // These collections are created before the try, so they exist even if a later startup step
        // throws.
        pListBeen = new ArrayList<>();
        cListBeen = new ArrayList<>();

        detailBeans = new ArrayList<>();
        productArray = new SparseArray<Integer>();
        // One try covers every step below except the device id read, which has its own. If an
        // early step throws, the database, map SDK, location client and image loader are all
        // skipped, and the error is only printed.
        try
        {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try
            {
                deviceId = tm.getDeviceId();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                deviceId = null;
            }
            if (deviceId == null || deviceId.equals(""))
            {
                //如果获取不到IMEI则随机生成
                deviceId = "";
                Random random = new Random();
                // Concatenates 32 random ints as decimal text. Negative values keep their minus
                // sign, so the length varies; for example "-12" then "345" gives "-12345" after
                // two rounds.
                for (int i = 0; i < 32; i++)
                {
                    System.out.println("random.nextInt()=" + random.nextInt());
                    deviceId = deviceId + random.nextInt();
                }
            }
            // creadDb runs first, then the database handle and saved user are read through
            // DbManageUtil and cached in the static fields db and user.
            DbManageUtil.creadDb();
            db = DbManageUtil.getDb();
            user = DbManageUtil.getUser();
            now_address = "";
            now_latitude = null;
            now_lontitude = null;

            SDKInitializer.initialize(this);//百度地图SDK初始化
            MobclickAgent.updateOnlineConfig(this);
            MobclickAgent.setDebugMode(true);

            // 百度定位
            mLocationClient = new LocationClient(getApplicationContext()); //声明mLocationClient对象
            // The listener is an inner class so it can pass this App instance as the context when
            // saving a network result.
            mMyLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(mMyLocationListener); //注册监听函数
            mVibrator =
                    (Vibrator) getApplicationContext().getSystemService(
                            Context.VIBRATOR_SERVICE);

            initImageLoader(getApplicationContext());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Null until onCreate builds it. A startLocation call before that throws inside the try; the
     * error is printed and waiting listeners get a failed result.
     */
    public static LocationClient mLocationClient = null;
    public MyLocationListener mMyLocationListener;
    public TextView mLocationResult;
    public Vibrator mVibrator;

    /**
     * Applies the options on every call before starting: high accuracy, GPS on, address lookup on
     * and a 30 000 ms scan span. The listener stops the client after its first callback, so the
     * repeat does not continue past it.
     */
    public static void startLocation()
    {
        try
        {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            option.setScanSpan(30000);
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            List<AppLocationListener> listeners;
            // The queue is copied and cleared under the lock, and listeners are called after the
            // lock is released, so a listener may call startLocation again and its new
            // registration survives.
            synchronized (address_listeners)
            {
                listeners = new ArrayList<>(address_listeners);
                address_listeners.clear();
            }
            for (int i = 0; i < listeners.size(); i++)
            {
                listeners.get(i).locationResult(false);
            }
        }
    }

    /**
     * Listeners waiting for the next location result. Access is guarded by synchronizing on the
     * list itself, and the list is emptied each time a result or a start failure is reported.
     */
    private static List<AppLocationListener> address_listeners = new ArrayList<>();

    /**
     * Queues the listener before starting, so a result or failure arriving right after start still
     * finds it. Duplicate registrations are kept, and such a listener is called once per entry.
     */
    public static void startLocation(AppLocationListener runnable)
    {
        synchronized (address_listeners)
        {
            address_listeners.add(runnable);
        }
        LogUtil.loge("devlog","定位监听 开始起动");
        startLocation();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener
    {

        /**
         * Only types 61 (GPS) and 161 (network) count as success and copy the result into
         * now_LocationAddress, and only the network case also persists it via save. Every other
         * type, including 66, reports false and at most adds a log note; a 62 result, for example,
         * leaves now_LocationAddress unchanged and calls each queued listener with false.
         */
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            StringBuffer sb = new StringBuffer();
            sb.append(location.getRadius()); // 获取定位精度
            boolean success = false;
            LogUtil.loge("devlog", location.getLocType() +
                    " address is " + location.getAddrStr() + ",      , " + location.getAddress().city + ", " + location.getAddress().district + ", " + location.getAddress().street);
            if (location.getLocType() == 61)
            {
                // GPS定位结果
                success = true;
                now_LocationAddress.copyBd(location);
            }
            else if (location.getLocType() == 161)
            {
                // 网络定位结果
                success = true;
                now_LocationAddress.copyBd(location);
                now_LocationAddress.save(App.this);
            }
            else if (location.getLocType() == 66)
            {
                sb.append("离线定位成功，离线定位结果也是有效的");
            }
            else if (location.getLocType() == 167)
            {
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            }
            else if (location.getLocType() == 63)
            {
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            }
            else if (location.getLocType() == 62)
            {
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            LogUtil.loge("devlog", "定位结果： " +
                    location.getLocType() + "  " + sb.toString() + ", " + success);
            List<AppLocationListener> listeners = new ArrayList<>();
            synchronized (address_listeners)
            {
                for (int i = 0; i < address_listeners.size(); i++)
                {
                    listeners.add(address_listeners.get(i));
                }
                address_listeners.clear();
            }
            // The client is stopped before listeners run, so a listener that calls startLocation
            // restarts it rather than having it stopped afterwards.
            mLocationClient.stop();
            for (int i = 0; i < listeners.size(); i++)
            {
                listeners.get(i).locationResult(success);
            }
        }
    }

    /**
     * imageLoader配置
     */
    public static void initImageLoader(
          Context context)
    {
        // 内存缓存取最大可用内存的 1/8
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

        // memoryCacheSize is one eighth of the heap limit, so a 128 MB limit gives 16 MB for the
        // LRU cache. The disk cache is 50 × 1024 × 1024 = 52 428 800 bytes, capped at 100 files.
        // Three loader threads run at priority NORM_PRIORITY − 2 = 3 and take the newest requests
        // first, and downloads use 10 s connect and 30 s read timeouts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .memoryCacheSize(memoryCacheSize)
                .memoryCacheSizePercentage(13)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDecoder(DefaultConfigurationFactory.createImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context,10*1000,30*1000))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) //硬盘缓存容量
                .diskCacheFileCount(100) // 缓存文件的最大个数
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static DbUtils getDb()
    {
        return db;
    }

    public void setDb(final DbUtils db)
    {
        App.db = db;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static App getApp()
    {
        return app;
    }

    public void setApp(final App app)
    {
        App.app = app;
    }
}
