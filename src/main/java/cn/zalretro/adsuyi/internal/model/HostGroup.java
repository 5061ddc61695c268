package cn.zalretro.adsuyi.internal.model;

import java.util.List;

/**
 * Server-given hosts that stand for the request hosts named in aliases.
 */
public class HostGroup {
    public String name;
    /**
     * Lists parsed from the reply are never null, only empty when the reply leaves them out.
     */
    public List<String> aliases;
    public List<HostServer> servers;

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public List<HostServer> getServers() {
        return servers;
    }
}
