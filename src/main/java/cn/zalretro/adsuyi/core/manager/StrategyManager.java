package cn.zalretro.adsuyi.core.manager;

import cn.zalretro.adsuyi.core.strategy.AdStrategy;

import java.util.HashMap;

/**
 * The splash strategies by position id. The server config carries none, so a position has no
 * strategy and its splash asks for one ad.
 */
public class StrategyManager {
    public static volatile StrategyManager instance;

    public final HashMap<String, AdStrategy> strategies = new HashMap<>();

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static StrategyManager getInstance() {
        if (instance == null) {
            synchronized (StrategyManager.class) {
                if (instance == null) {
                    instance = new StrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null when the position has no strategy, which with the current config is every position.
     */
    public AdStrategy getStrategy(String posId) {
        return strategies.get(posId);
    }
}
