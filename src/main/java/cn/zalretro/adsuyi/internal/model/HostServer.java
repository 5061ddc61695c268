/*
 * Holds one server entry read by ResponseDecoder. A key missing from the reply gives an empty
 * string or 0, and schemes gives an empty list.
 */
package cn.zalretro.adsuyi.internal.model;

import java.util.List;

/**
 * One server of a host group in the server config.
 */
public class HostServer {
    public String host;
    public List<String> schemes;
    public String status;
    public int priority;
    public int weight;

    public String getHost() {
        return host;
    }

    public List<String> getSchemes() {
        return schemes;
    }

    public String getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }
}
