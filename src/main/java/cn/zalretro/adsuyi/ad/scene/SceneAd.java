package cn.zalretro.adsuyi.ad.scene;

/**
 * An ad that tells which scene of the app it is shown in.
 */
public interface SceneAd {
    /**
     * The scene id given here is kept on the ad; this interface puts no rule on its form.
     */
    void setSceneId(String sceneId);

    String getSceneId();
}
