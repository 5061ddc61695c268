/*
 * Keeps one RewardBrowseBean per key and forwards queries and updates to it; two queries also read
 * LandingPageJumper's jump state for the same key. addBrowseBean must run first. With no bean,
 * updates do nothing and queries return 0 or false, except isJump. Beans stay until removeBean,
 * while resetBrowse resets a bean in place and drops its jump state.
 */
package com.calrizo.ad.manager;

import com.calrizo.biz.bean.RewardBrowseBean;

import java.util.HashMap;
import java.util.Map;

public class RewardBrowseManager {
    private final Map<String, RewardBrowseBean> browseBeans = new HashMap<>();

    private RewardBrowseManager() {

    }

    public static RewardBrowseManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void addBrowseBean(String key, int interactStyle, int interactTime) {
        // A new bean replaces any earlier one under the key, so that key's earlier state is
        // dropped.
        browseBeans.put(key, new RewardBrowseBean(interactStyle, interactTime));
    }

    /**
     * Returns 0 when no bean exists, as getRewardBrowseTime does.
     */
    public int getBrowseTime(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            return rewardBrowseBean.getBrowseTime();
        } else {
            return 0;
        }
    }

    public RewardBrowseBean getBean(String key) {
        // addBrowseBean never stores null, so null here means the key was never added or was
        // removed.
        if (browseBeans.containsKey(key)) {
            return browseBeans.get(key);
        } else {
            return null;
        }
    }

    public int getRewardBrowseTime(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            return rewardBrowseBean.getRewardBrowseTime();
        } else {
            return 0;
        }
    }

    public boolean isReward(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            return rewardBrowseBean.isReward();
        } else {
            return false;
        }
    }

    public boolean isClickConvertStyle(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            // True only when the bean is click-convert style and LandingPageJumper reports jump
            // state 3 for the same key.
            return rewardBrowseBean.isClickConvertStyle() && LandingPageJumper.getInstance().getJumpState(key) == 3;
        } else {
            return false;
        }
    }

    public boolean isDownloadAppJump(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            return rewardBrowseBean.isDownloadAppJump();
        } else {
            return false;
        }
    }

    public boolean isJump(String key) {
        // Without a jump state the answer is false even if a bean exists. With a jump state but no
        // bean it is true, the one default here that is not false.
        if (!LandingPageJumper.getInstance().hasJumpState(key)) {
            return false;
        }
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            return rewardBrowseBean.isJump();
        } else {
            return true;
        }
    }

    public boolean isInteractStyle(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        // Compares directly with interact style type 8; a missing bean gives false.
        return rewardBrowseBean != null && rewardBrowseBean.getInteractStyleType() == 8;
    }

    public boolean isBigRewardRemainingTime(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            return rewardBrowseBean.isRewardBrowseTimeBigRewardRemainingTime();
        } else {
            return false;
        }
    }

    public void resumeBrowse(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.onResume();
        }
    }

    public void stopBrowse(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.onStop();
        }
    }

    public void removeBean(String key) {
        // Only the bean goes; any LandingPageJumper state for the key is left.
        browseBeans.remove(key);
    }

    public void resetBrowse(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.reset();
        }
        // The jump state is removed even when no bean exists.
        LandingPageJumper.getInstance().remove(key);
    }

    public void updateStartBrowseTime(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.updateStartBrowseTime();
        }
    }

    public void checkDownloadAppJumpTime(String key) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.checkDownloadAppJumpTime();
        }
    }

    /**
     * Like every update here, this is ignored for keys without a bean.
     */
    public void updateRewardBrowseTime(String key, int time) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.updateRewardBrowseTime(time);
        }
    }

    public void updateRewardRemainingTime(String key, int time) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.updateRewardRemainingTime(time);
        }
    }

    public void setReward(String key, boolean isReward) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.setReward(isReward);
        }
    }

    public void setCheckLandingPageBrowse(String key, boolean isCheckLandingPageBrowse) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.setCheckLandingPageBrowse(isCheckLandingPageBrowse);
        }
    }

    public void updateDownLoadJumpState(String key, boolean isDownLoadJump) {
        RewardBrowseBean rewardBrowseBean = getBean(key);
        if (rewardBrowseBean != null) {
            rewardBrowseBean.updateDownLoadJumpState(isDownLoadJump);
        }
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used; JVM class initialization runs once, so
         * getInstance needs no locking.
         */
        private static RewardBrowseManager INSTANCE = new RewardBrowseManager();

        public static RewardBrowseManager getInstance() {
            return INSTANCE;
        }
    }

}
