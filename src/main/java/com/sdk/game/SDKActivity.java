/*
 * Hosts the SDK's screens in one activity: a left menu list plus a content container, each with a
 * landscape and a portrait copy, where fragments are stacked. The static launchers put a "type"
 * extra, and optionally a url, title, notice type or pay parameter, into the intent. onCreate
 * reads these, picks the views for the current orientation, optionally refreshes user info, and
 * then calls init. init builds the menu from SDKService's shared init and user data and opens the
 * first fragment for the type. onJump keeps fragments in an insertion-ordered map whose last entry
 * is the one on top, and popFragment unwinds that map on back presses and close events.
 */
package com.sdk.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sdk.game.adapter.LeftMainAdapter;
import com.sdk.game.bean.GamePayParam;
import com.sdk.game.bean.InitBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.LeftMainBean;
import com.sdk.game.bean.MainModuleBean;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.bean.UserInfoBean;
import com.sdk.game.buoy.FloatViewImp;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.event.SelectItemEvent;
import com.sdk.game.fragment.BaseFragment;
import com.sdk.game.fragment.BindPhoneFragment;
import com.sdk.game.fragment.H5ModuleFragment;
import com.sdk.game.fragment.MeFragment;
import com.sdk.game.fragment.PayGameFragment;
import com.sdk.game.fragment.RealNameFragment;
import com.sdk.game.fragment.WebViewFragment;
import com.sdk.game.listener.MeFragmentActionListener;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.JsonUtil;
import com.sdk.game.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two cancel views finish the activity through onClick, and fragments call back into onJump,
 * onBack and onClear to move between screens.
 */
@SuppressLint("NewApi")
public class SDKActivity extends FragmentActivity implements View.OnClickListener, MeFragmentActionListener, OnFragmentJumpListener {

    /**
     * Points at the container for the current orientation; contentID holds the same container's
     * id, which is what fragments are added into.
     */
    FrameLayout mMainFrameContain;
    View mMainCancelLandscape, mMainCancelPortrait;
    private static final String TAG = SDKActivity.class.getSimpleName();

    private String mTitle, mUrl;
    private int mType;
    View mMainLeftLandscape;
    View mMainLeftPortrait;
    ListView mMainLeftListView;
    InitBean.CustomInfo customInfo;
    List<MainModuleBean> mMainModuleBeans;
    List<LeftMainBean> mMenuItems = new ArrayList<>();
    private FragmentManager mSupportFragmentManager;
    private LeftMainAdapter adapter;
    boolean game_tag;
    int contentID = 0;
    /**
     * 支付的参数
     */
    private SDKGameParams mPayParam;

    /**
     * Read from the "actionparam" extra and used by the pay branch of init only when the pay
     * parameter gives no JSON.
     */
    private String actionParam;
    private int noticeType;
    /**
     * The last clicked menu position; after init rebuilds the menu, for example on rotation, a
     * nonzero value reopens that entry instead of the first one.
     */
    private int mSelectPosition;
    /**
     * A one-shot flag: when set, the next onJump that gets past its early returns uses the action
     * string itself as the map key and clears the flag.
     */
    private boolean actionIsKey;

    /**
     * 游戏sdk入口
     */
    public static void newInstance(Activity context, SDKGameParams payParam) {
        // A null context returns silently. Type 1 makes init hide the menu and open the pay
        // fragment with the serialized parameter.
        if (context == null) return;
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("param", payParam);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        //去掉打开activity的动画
        context.overridePendingTransition(0,0);
    }

    /**
     * 我的入口
     */
    public static void newInstance(Activity context) {
        // Type 0 shows the menu and, with no title, opens the "me" screen.
        if (context == null) return;
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 按类型跳转，如实名和绑定手机
     *
     * @param type
     */
    public static void newInstance(Activity context, int type) {
        // init handles types 2, 3 and 4 by opening a web page, real-name screen or phone binding
        // with the menu hidden; any other type matches no branch, so only the menu is built.
        if (context == null) return;
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 网页的 url传入
     *
     * @param type
     * @param url     打开的url地址
     */
    public static void newInstance(Activity context, int type, String url) {
        // The url is read only by the type 2 branch of init.
        if (context == null) return;
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void newInstance(Activity context, int type, String title, int noticeType) {
        // With type 0, init looks up the menu entry whose content equals the title and opens it.
        if (context == null) return;
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("noticeType", noticeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void handleIntent() {
        // A missing type reads as -1 and finishes the activity; finish only schedules closing, so
        // onCreate still goes on to set the layout and call init.
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", -1);
        noticeType = intent.getIntExtra("noticeType", -1);
        if (mType == -1) {
            finish();
            return;
        }
        mPayParam = (SDKGameParams) intent.getSerializableExtra("param");
        actionParam = intent.getStringExtra("actionparam");
    }

    /**
     * 保存Activity 配置变型的时候
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads both beans back whenever savedInstanceState is non-null, refilling
        // SDKService's static fields before init uses them.
        outState.putSerializable("initParam", SDKService.mInitParam);
        outState.putSerializable("infoParam", SDKService.mUserInfoBean);
    }


    /**
     * Set on every configuration change; when only one fragment is left, popFragment clears it
     * instead of finishing, so the first back press after a change is absorbed.
     */
    private boolean isNewConfig = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Swaps the visible layout, list and container id for the new orientation. init then
        // clears the fragment map but leaves currentFragment, so the next jump hides the old
        // fragment and adds a fresh one in the new container.
        super.onConfigurationChanged(newConfig);
        isNewConfig = true;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {/**切换为横屏*/

            mMainLeftLandscape.setVisibility(View.VISIBLE);
            mMainLeftPortrait.setVisibility(View.GONE);
            mMainLeftListView = (ListView) findViewById(Ry.id.sdkn_main_left_lisview_landscape);
            mMainFrameContain = (FrameLayout) findViewById(Ry.id.sdkn_frame_contain_landscape);
            contentID = Ry.id.sdkn_frame_contain_landscape;
        } else {/**切换为竖屏 */
            mMainLeftPortrait.setVisibility(View.VISIBLE);
            mMainLeftLandscape.setVisibility(View.GONE);
            mMainLeftListView = (ListView) findViewById(Ry.id.sdkn_main_left_lisview_portrait);
            mMainFrameContain = (FrameLayout) findViewById(Ry.id.sdkn_frame_contain_portrait);
            contentID = Ry.id.sdkn_frame_contain_portrait;
        }
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so that the SelectItemEvent and CloseAllEvent handlers
        // work; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            SDKService.mInitParam = (InitBean) savedInstanceState.getSerializable("initParam");
            SDKService.mUserInfoBean = (UserInfoBean) savedInstanceState.getSerializable("infoParam");
        }
        actionIsKey = false;
        // The map must exist before init, which clears it.
        fragmentMap = new LinkedHashMap<>();
        handleIntent();
        // The layout must be set before the findViewById calls below.
        setContentView(Ry.layout.sdk_act);

        mMainLeftLandscape = findViewById(Ry.id.sdkn_main_landscape);
        mMainLeftPortrait = findViewById(Ry.id.sdkn_main_portrait);
        mMainCancelLandscape = findViewById(Ry.id.sdkn_main_canca_landscape);
        mMainCancelPortrait = findViewById(Ry.id.sdkn_main_cancal_portrait);
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {/**切换为横屏*/

            mMainLeftLandscape.setVisibility(View.VISIBLE);
            mMainLeftPortrait.setVisibility(View.GONE);
            mMainLeftListView = (ListView) findViewById(Ry.id.sdkn_main_left_lisview_landscape);
            mMainFrameContain = (FrameLayout) findViewById(Ry.id.sdkn_frame_contain_landscape);
            contentID = Ry.id.sdkn_frame_contain_landscape;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {/**切换为竖屏 */
            mMainLeftPortrait.setVisibility(View.VISIBLE);
            mMainLeftLandscape.setVisibility(View.GONE);
            mMainLeftListView = (ListView) findViewById(Ry.id.sdkn_main_left_lisview_portrait);
            mMainFrameContain = (FrameLayout) findViewById(Ry.id.sdkn_frame_contain_portrait);
            contentID = Ry.id.sdkn_frame_contain_portrait;
        }
        //初始化
        if (SDKService.mUserInfoBean != null) {
            NetworkManager.getInstance(this).refreshUserInfo("" + SDKService.mUserInfoBean.getUserId(), new SDKNetCallBack() {
                @Override
                public <T> void onSuccess(JsonResult<T> obj) {
                    SDKActivity.this.init();
                }

                @Override
                public void onFail(String jsonResult) {
                    SDKActivity.this.init();
                }

            });
        } else {
            init();
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // Rebuilds from scratch on each call. customInfo and mMainModuleBeans are not reset, so
        // they keep earlier values when the init bean or its fields are missing.
        mMenuItems.clear();
        fragmentMap.clear();

        if (SDKService.mInitParam != null) {

            // Both the custom info and the module list arrive as JSON text inside the init bean
            // and are parsed here.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

            if (!TextUtils.isEmpty(SDKService.mInitParam.getCustomInfo().getCustomInfo())) {
                customInfo = gson.fromJson(SDKService.mInitParam.getCustomInfo().getCustomInfo(), new TypeToken<InitBean.CustomInfo>() {
                }.getType());
            }
            if (SDKService.mInitParam.getCompanyBrandBean() != null) {
                mMainModuleBeans = gson.fromJson(SDKService.mInitParam.getCompanyBrandBean().getFirstModule(), new TypeToken<List<MainModuleBean>>() {
                }.getType());
            }
        }
        int productId = SDKService.productId;
        int channelId = SDKService.channelId;
        int userId = 0;
        if (SDKService.mUserInfoBean!=null) {
            userId = SDKService.mUserInfoBean.getUserId();
        }
        // The first entry is always the selected "我的" item, which opens MeFragment.
        LeftMainBean meLeftMainBean = new LeftMainBean();
        meLeftMainBean.setIconId(Ry.drawable.sdkn_user_default_icon);
        meLeftMainBean.setContent("我的");
        meLeftMainBean.setSelected(true);
        meLeftMainBean.setAction(MeFragment.TAG);
        mMenuItems.add(meLeftMainBean);
        if (mMainModuleBeans != null) {

            for (MainModuleBean mainModuleBean : mMainModuleBeans) {
                LeftMainBean mainLeftMainBean = new LeftMainBean();
                mainLeftMainBean.setIconUrl(mainModuleBean.getIcon());
                mainLeftMainBean.setContent(mainModuleBean.getTitle());
                // The query text is appended directly after the module url with no separator
                // added. For example, url "a?" with no custom info, product 5, channel 2 and user
                // 0 gives "a?qqnum=&productId=5&channelId=2&userId=0&osType=1".
                mainLeftMainBean.setActionurl(mainModuleBean.getUrl() + "qqnum=" + (customInfo == null ? "" : customInfo.getQQ()) + "&productId=" + productId + "&channelId=" + channelId + "&userId=" + userId + "&osType=1");
                mainLeftMainBean.setAction(H5ModuleFragment.TAG);
                mMenuItems.add(mainLeftMainBean);
            }
        }

        // onJump returns early while this is null, so it must be set before any jump below.
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = getSupportFragmentManager();
        }

        // A menu list from the init answer with at least one entry takes the place of the built one.
        adapter = new LeftMainAdapter(this, SDKService.mInitParam != null && SDKService.mInitParam.mainitem != null
                && SDKService.mInitParam.mainitem.size() >= 1 ? SDKService.mInitParam.mainitem : mMenuItems);
        mMainLeftListView.setAdapter(adapter);

        if (SDKService.mInitParam != null && SDKService.mInitParam.getCompanyBrandBean() != null
                && !TextUtils.isEmpty(SDKService.mInitParam.getCompanyBrandBean().getSdkMainColor())) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
            // color without a leading '#'.
            mMainLeftListView.setBackgroundColor(Color.parseColor(SDKService.mInitParam.getCompanyBrandBean().getSdkMainColor()));
        }
        // Type 0: with no saved position, open the entry named by the title, or else select the
        // first item and show MeFragment. With a saved position, reopen that entry.
        if (mType == 0) {
            if (mSelectPosition == 0) {
                if (!TextUtils.isEmpty(mTitle)) {
                    LeftMainBean itemBean = selectMenuItem(mTitle);
                    if (itemBean != null) {
                        onJump(null, itemBean.getAction(), itemBean.getActionurl());
                    }

                } else {
                    // returnMain opens MeFragment even when the menu came from the init answer's
                    // own list.
                    adapter.setSelect(adapter.getItems().get(0));
                    returnMain();
                }
            } else {
                LeftMainBean itemBean = selectMenuItem(mSelectPosition);
                if (itemBean != null) {
                    onJump(null, itemBean.getAction(), itemBean.getActionurl());

                }
            }


            mMainLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is recorded before the check, so clicking the already-selected
                    // item still updates it.
                    mSelectPosition = position;
                    LeftMainBean itemBean = adapter.getItems().get(position);
                    if (itemBean.isSelected()) {
                        return;
                    }
                    adapter.setSelect(itemBean);
                    onJump(null, itemBean.getAction(), itemBean.getActionurl());
                }
            });
            mMainCancelPortrait.setOnClickListener(this);
            mMainCancelLandscape.setOnClickListener(this);
        } else if (mType == 1) {
            mMainLeftListView.setVisibility(View.GONE);
            game_tag = true;
            String acparam = "";
            if (mPayParam != null) {
                acparam = JsonUtil.parseBeanToJson(mPayParam);
            }
            if (TextUtils.isEmpty(acparam) && !TextUtils.isEmpty(actionParam)) {
                acparam = actionParam;
            }

            onJump(null, PayGameFragment.TAG, acparam);

        } else if (mType == 2) {
            mMainLeftListView.setVisibility(View.GONE);
            // The url travels inside a GamePayParam's WxParams as JSON, with order id "-1".
            GamePayParam.WxParams wxParams = new GamePayParam.WxParams();
            wxParams.setH5Web_url(mUrl);
            wxParams.setOrderId("-1");
            GamePayParam mParam = new GamePayParam();
            mParam.setWxParams(wxParams);
            onJump(null, WebViewFragment.TAG, JsonUtil.parseBeanToJson(mParam));
            mMainCancelPortrait.setOnClickListener(this);
            mMainCancelLandscape.setOnClickListener(this);
        } else if (mType == 3) {
            mMainLeftListView.setVisibility(View.GONE);

            onJump(null, RealNameFragment.TAG, "");
            mMainCancelPortrait.setOnClickListener(this);
            mMainCancelLandscape.setOnClickListener(this);
        } else if (mType == 4) {
            mMainLeftListView.setVisibility(View.GONE);
            // The text "绑定手机" is passed as the fragment's parameter.
            onJump(null, BindPhoneFragment.TAG, "绑定手机");
            mMainCancelPortrait.setOnClickListener(this);
            mMainCancelLandscape.setOnClickListener(this);
        }
    }


    @Override
    public void onBackPressed() {
        // Back pops one fragment instead of the default finish.
        popFragment();
    }


    @Override
    public void onClick(View v) {
        // Only the two cancel views register this listener.
        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The float view is hidden while the activity shows, except for type 2, and finish shows
        // it again under the same condition.
        SDKService.iscanshake = true;
        if (mType != 2) {
            FloatViewImp.getInstance(this).hideFloat();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        SDKService.iscanshake = true;
        if (mType != 2) {
            FloatViewImp.getInstance(this).showFloat();
        }
        super.finish();
        // Called after super.finish so that the closing animation is also removed.
        overridePendingTransition(0, 0);

    }

    public void returnMain() {
        // If MeFragment's key is already in the map, onJump re-shows the existing one and the new
        // instance is not used.
        onJump(MeFragment.newInstance(this, this), MeFragment.TAG, "");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectItemEvent event) {
        // Opens the fragment first, then marks the menu item at the event's position; selecting
        // only changes the adapter and does not jump again.
        onJump(null, event.tag, event.actionparam);
        selectMenuItem(event.position);

    }


    private LeftMainBean selectMenuItem(int position) {
        // Returns the item even when it is already selected, so callers can still jump to it. It
        // returns null before init has created the adapter.
        if (adapter != null) {
            LeftMainBean itemBean = adapter.getItems().get(position);
            if (itemBean != null && !itemBean.isSelected()) {
                adapter.setSelect(itemBean);
            }
            return itemBean;
        }
        return null;
    }

    /**
     * The last item whose content equals the title wins. With no match, a new empty bean is
     * selected and returned, and its null action makes onJump return early.
     */
    private LeftMainBean selectMenuItem(String title) {
        LeftMainBean mItemBean = new LeftMainBean();
        if (adapter != null) {
            for (LeftMainBean itemBean : adapter.getItems()) {
                if (itemBean.getContent().equals(title)) {
                    mItemBean = itemBean;
                }
            }
            adapter.setSelect(mItemBean);
        }
        return mItemBean;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseAllEvent event) {
        // A full close finishes the activity; otherwise one fragment is popped.
        if (event.isAllClose()) {
            finish();
        } else
            popFragment();
    }

    private void popFragment() {
        // The map is null only before onCreate has run.
        if (fragmentMap == null) return;

        if (fragmentMap.size() > 0) {


            // Index of the top entry; 0 means a single fragment is left, and back then finishes
            // unless a configuration change is pending.
            int i = (fragmentMap.size() - 1);

            if (i == 0) {
                if(isNewConfig){

                    isNewConfig = false;
                }
                else {

                    finish();
                }
                return;
            }
            // The top is a menu entry, a root screen, when its key matches one built from a menu
            // item; backing out of it finishes the whole activity. For example, with [Me, H5 page]
            // in the map, back finishes, while with [Me, pay] the pay fragment is removed and Me
            // is shown again.
            Map.Entry<String, BaseFragment> topEntry = getTopEntry(fragmentMap);
            String fragtag = topEntry.getKey();
            BaseFragment fragmentByTag = topEntry.getValue();
            Iterator<LeftMainBean> iterator = adapter.getItems().iterator();
            boolean isMenuEntry = false;
            while (iterator.hasNext()) {
                LeftMainBean itemBean = iterator.next();
                if (produceKey(itemBean.getAction(), itemBean.getActionurl()).equals(fragtag)) {
                    finish();
                    isMenuEntry = true;
                    break;
                }
            }
            if (!isMenuEntry) {
                // Removed from the map before getTopEntry, so the next entry becomes the top.
                fragmentMap.remove(fragtag);
                FragmentTransaction mTransaction = mSupportFragmentManager.beginTransaction();
                mTransaction.remove(fragmentByTag).commitAllowingStateLoss();
                fragmentByTag.onDestroy();

                // After the removal at least one entry remains, so nextEntry is not null.
                Map.Entry<String, BaseFragment> nextEntry = getTopEntry(fragmentMap);
                String nextTag = nextEntry.getKey();
                BaseFragment nextFragment = nextEntry.getValue();
                isMenuEntry = false;
                Iterator<LeftMainBean> iterator1 = adapter.getItems().iterator();
                while (iterator1.hasNext()) {
                    LeftMainBean itemBean = iterator1.next();
                    if (produceKey(itemBean.getAction(), itemBean.getActionurl()).equals(nextTag)) {
                        isMenuEntry = true;
                        // The key matches, so onJump takes its containsKey path, re-shows this
                        // fragment and moves it to the end of the map; the menu selection follows
                        // it.
                        onJump(nextFragment, itemBean.getAction(), itemBean.getActionurl());
                        adapter.setSelect(itemBean);
                        break;
                    }
                }
                // The next fragment is not a menu entry, so its key cannot be rebuilt from an
                // action and parameter. The stored key is passed as the action, and the
                // containsKey branch in onJump re-shows the existing fragment.
                if (!isMenuEntry) {
                    // the map key is used as-is for the next jump
                    actionIsKey = true;
                    // The flag must be set just before this call, because onJump consumes it.
                    onJump(nextFragment, nextTag, nextFragment.actionParam);

                }
            }
        } else {
            finish();
        }

    }

    /**
     * The fragment now shown; every jump hides it before showing or adding another.
     */
    private BaseFragment currentFragment;
    /**
     * Insertion order is the stack order: the last entry is the fragment on top.
     */
    private LinkedHashMap<String, BaseFragment> fragmentMap;

    @Override
    public void onJump(BaseFragment fragment, String action, String actionparam) {


        LogUtil.e(TAG, "onJump!");
        if (mSupportFragmentManager == null) {
            LogUtil.e(TAG, "mSupportFragmentManager is null!");
            return;
        }
        // Returning here, before the key is chosen, leaves actionIsKey untouched.
        if (TextUtils.isEmpty(action)) return;
        FragmentTransaction mTransaction = mSupportFragmentManager.beginTransaction();

            String key;
        if(actionIsKey){
            key=action;
            actionIsKey=false;
        }
        else{
            key  = produceKey(action, actionparam);
        }
            // put on an existing key keeps its old place in a LinkedHashMap, so the entry is
            // removed first to move it to the end and make it the top again.
            if (fragmentMap.containsKey(key)) {
                BaseFragment f = fragmentMap.get(key);
                fragmentMap.remove(key);
                fragmentMap.put(key, f);
                mTransaction.hide(currentFragment).show(f).commitAllowingStateLoss();
                currentFragment = f;
            } else {
                if (fragment == null) {

                    // Only builds a fragment when the caller passed none; a null result from the
                    // factory leaves the map and the screen unchanged.
                    fragment = FragmentFactory.getFragment(this, action, actionparam, this);
                }
                if (fragment == null) return;
                fragmentMap.put(key, fragment);

                if (currentFragment == null) {

                    currentFragment = fragment;
                    // The key doubles as the fragment's tag in the manager.
                    mTransaction.add(contentID, fragment,key).commitAllowingStateLoss();
                } else {
                    mTransaction.hide(currentFragment).add(contentID, fragment, key).commitAllowingStateLoss();
                    currentFragment = fragment;
                }
            }


    }

    private String produceKey(String action,String actionParam) {
        // The action followed by the hashCode of action plus parameter; null and empty parameters
        // give the same key. For example, "A" with no parameter gives "A65", and with parameter
        // "B" gives "A2081".
        return action + (action + (TextUtils.isEmpty(actionParam) ?"" : actionParam)).hashCode();
    }


    public Map.Entry<String, BaseFragment> getTopEntry(LinkedHashMap<String, BaseFragment> map) {
        // Walks the whole map to reach its last entry; an empty map gives null.
        Iterator<Map.Entry<String, BaseFragment>> iterator = map.entrySet().iterator();

        Map.Entry<String, BaseFragment> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    @Override
    public void onBack() {
        popFragment();
    }

    @Override
    public void onClear() {
        // Empties only the map: fragments stay in the manager and currentFragment is kept, and a
        // later pop on the empty map finishes the activity.
        if (fragmentMap == null) return;

        fragmentMap.clear();
    }

    @Override
    public void photoSelect() {

    }

}
