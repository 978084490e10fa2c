/*
 * Hosts the main tabs: a RadioGroup whose checked id picks one of five fragment slots. Each
 * fragment is built on first use and afterwards only hidden and shown, so its state lives as long
 * as the activity. switchFragment keeps currentFragment pointing at the visible fragment, which
 * onResume uses to restart the shake sensor. The activity also checks for app updates through
 * VersionApi, automatically at startup when the network state allows and whenever
 * checkVersion(true) is called. It runs a two-press back exit that MainCountdownTimer resets.
 */
package com.obrivio.favorite.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.obrivio.favorite.R;
import com.obrivio.favorite.api.VersionApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.helper.VersionDialog;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.fragment.HomeFragment;
import com.obrivio.favorite.fragment.LikeFragment;
import com.obrivio.favorite.fragment.LoginFragment;
import com.obrivio.favorite.fragment.SettingFragment;
import com.obrivio.favorite.fragment.ShakeFragment;
import com.obrivio.favorite.fragment.TaoFragment;
import com.obrivio.favorite.model.Version;
import com.obrivio.favorite.ui.AppUpdater;
import com.quanenix.library.activity.BaseFragmentActivity;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.NetworkUtil;
import com.quanenix.library.utils.ToastUtil;

public class MainActivity extends BaseFragmentActivity implements
        RadioGroup.OnCheckedChangeListener, DataCallback {
    private HomeFragment homeFragment;
    private ShakeFragment shakeFragment;
    private LikeFragment likeFragment;
    private TaoFragment taoFragment;
    private SettingFragment settingFragment;

    private RadioGroup tabGroup;
    private RadioButton tabHome, tabShake, tabLike, tabTao, tabSetting;
    private Fragment currentFragment = null;
    private FragmentTransaction transaction;
    private VersionApi versionPresenter;
    private LoginFragment loginFragment;
    private boolean isManualCheck = false;

    @Override
    protected final void initLayout() {
        this.setContentView(R.layout.main);
    }

    @Override
    protected final void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.group_tab);
        tabGroup.setOnCheckedChangeListener(this);
        tabHome = (RadioButton) findViewById(R.id.tab_home);
        tabHome.setChecked(true);
        tabShake = (RadioButton) findViewById(R.id.tab_shake);
        tabLike = (RadioButton) findViewById(R.id.tab_like);
        tabTao = (RadioButton) findViewById(R.id.tab_tao);
        tabSetting = (RadioButton) findViewById(R.id.tab_setting);
    }

    @Override
    protected final void initData() {
        // Marks the first login as done each time the main screen initializes, then opens the home
        // tab.
        ConfigPrefs.getInstance().setFirstLoginDone();
        // 初始化主界面
        switchFragment(0);
        // The startup check runs only when getNetworkState reports type 3. Because it is
        // automatic, it passes false and suppresses the no-update toast.
        if (NetworkUtil.getNetworkState(this).type == 3) {
            checkVersion(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentFragment instanceof ShakeFragment) {
            ((ShakeFragment) currentFragment).registerSensor();
        }
    }

    public final void checkVersion(boolean isManual) {
        // Stored so onDataLoaded, which receives the reply, can tell a user-started check from the
        // automatic one.
        this.isManualCheck = isManual;
        // The presenter is created once and reused by later checks.
        if (null == versionPresenter) {
            versionPresenter = new VersionApi();
            versionPresenter.setCallback(this);
        }
        versionPresenter.getVersion();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.tab_home:
                switchFragment(0);
                break;
            case R.id.tab_shake:
                switchFragment(1);
                break;
            case R.id.tab_like:
                switchFragment(2);
                break;
            case R.id.tab_tao:
                switchFragment(3);
                break;
            case R.id.tab_setting:
                switchFragment(4);
                break;
            default:
                break;
        }
    }

    /**
     * 切换Fragment
     */
    public final synchronized void switchFragment(int index) {
        // Each switch uses a new transaction: hide the previous fragment, add the target only on
        // its first use, then show it and commit. An index outside 0 to 4 leaves currentFragment
        // unchanged, so the old fragment is hidden and shown again in one commit.
        transaction = getSupportFragmentManager().beginTransaction();
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }

        switch (index) {
            case 0:
                // Checking the tab here keeps the radio buttons in step when a switch is started
                // from code rather than by a tap.
                tabHome.setChecked(true);
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragment_layout, homeFragment);
                }
                currentFragment = homeFragment;
                break;
            case 1:
                tabShake.setChecked(true);
                if (null == shakeFragment) {
                    shakeFragment = new ShakeFragment();
                    transaction.add(R.id.fragment_layout, shakeFragment);
                }
                currentFragment = shakeFragment;
                break;
            case 2:
                tabLike.setChecked(true);
                // The like tab shows the login fragment only when the user is not logged in and
                // the local store has no favorite IDs. Once either condition fails, the like list
                // is shown and, if it was already built, refreshed.
                if (!ConfigPrefs.getInstance().isLoggedIn()
                        && App.getInstance().getDataStore().getFavoriteIds().size() == 0) {
                    if (null == loginFragment) {
                        loginFragment = new LoginFragment();
                        transaction.add(R.id.fragment_layout, loginFragment);
                    }
                    currentFragment = loginFragment;
                } else {
                    if (null == likeFragment) {
                        likeFragment = new LikeFragment();
                        transaction.add(R.id.fragment_layout, likeFragment);
                    } else {
                        likeFragment.refresh();
                    }
                    currentFragment = likeFragment;
                }
                break;
            case 3:
                tabTao.setChecked(true);
                if (null == taoFragment) {
                    taoFragment = new TaoFragment();
                    transaction.add(R.id.fragment_layout, taoFragment);
                }
                currentFragment = taoFragment;
                break;
            case 4:
                tabSetting.setChecked(true);
                if (null == settingFragment) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.fragment_layout, settingFragment);
                } else {
                    settingFragment.refreshUi();
                }
                currentFragment = settingFragment;
                break;
            default:
                break;
        }

        transaction.show(currentFragment);
        transaction.commit();
    }

    /**
     * 再按一次退出
     */
    boolean exitPending = false;

    /**
     * MainCountdownTimer calls this when the 3 s end: the next back press shows the hint again.
     */
    static void onCountdownFinished(MainActivity activity) {
        // Clearing the flag makes the next back press show the hint again instead of finishing.
        activity.exitPending = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first back press shows the exit hint and starts the timer; a second press
                // before the timer clears exitPending finishes the activity. Every back press is
                // consumed, and other keys return false without reaching the base handling.
                if (!exitPending) {
                    Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                    exitPending = true;
                    new MainCountdownTimer(this).start();
                } else {
                    finish();
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onDataLoaded(Object data, int status, int loadType) {
        if (data instanceof Version) {
            Version version = (Version) data;
            AppUpdater appUpdater = new AppUpdater(this, version);
            // The no-update toast is for manual checks only; VersionDialog.show is called for
            // every Version result, whether or not an update is needed.
            if (!appUpdater.needsUpdate() && isManualCheck) {
                ToastUtil.show(this, R.string.check_version_failed);
            }

            VersionDialog.show(this, version);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the login and settings fragments only if they exist, since those fields
        // stay null until their tabs are first opened.
        if (null != loginFragment) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (null != settingFragment) {
            settingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onError(String message, int status, int loadType) {
        // Any failure shows the fixed error_version string and ignores the message, for automatic
        // and manual checks alike.
        ToastUtil.show(this, R.string.error_version);
    }
}
