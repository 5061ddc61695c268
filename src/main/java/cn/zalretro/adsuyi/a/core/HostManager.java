/*
 * Maps each request host to other target hosts and moves through them when requests fail.
 * buildHostTable builds two tables keyed by alias. The current table holds either the built-in
 * primary/backup records or records built from server host groups. The fallback table always holds
 * only the built-in records. buildRequestInfo rewrites an outgoing URL using the matched record's
 * state (0 primary, 1 backup, 2 takeover). getRetryTarget advances the request's step after a
 * failure and returns the next URL, and updateRecordFromRequest writes a successful switch back
 * into the record. The entry points that swap tables or change record state hold lock while doing
 * so.
 */
package cn.zalretro.adsuyi.a.core;

import android.text.TextUtils;

import cn.zalretro.adsuyi.internal.model.HostGroup;
import cn.zalretro.adsuyi.internal.model.HostServer;
import cn.zalretro.adsuyi.internal.model.InitData;
import cn.zalretro.adsuyi.internal.report.ApiUrls;

import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import unnamed.LogMessageBuilder;

/**
 * 域名管理器。
 * 管理 host 的降级策略：内置主备域名，或服务端下发的域名组，必要时使用兜底表中的接管域名。
 * 所有 host 匹配统一转为小写并去掉尾部 "."。
 * 域名表的读写均在锁内进行。
 */
public class HostManager {

  /**
   * Steps 4 and 7 have special meaning: 4 is a config request switched to a takeover host, and 7
   * is a request switched to the fallback table's backup. updateRecordFromRequest turns them into
   * state 1 and state 2.
   */
  private static final int VALUE_HOST_FILTER_SERVER = 4;
  private static final int VALUE_HOST_FILTER_BACKUP = 7;

  /**
   * HostManager 单例对象。
   */
  public static volatile HostManager instance;

  /**
   * Monitor held while the tables are replaced or a record's state, backup or takeOver changes.
   */
  public final Object lock = new Object();
  /**
   * Drives the weighted choice in pickWeightedTarget, so picks among weighted servers can differ
   * from run to run.
   */
  public final Random random = new Random();

  /**
   * 当前使用的域名表：内置主备域名，或服务端下发的域名。
   */
  public HashMap<String, HostRecord> records = new HashMap<>();

  /**
   * 兜底域名表，只包含内置主备域名。
   */
  public HashMap<String, HostRecord> fallbackRecords = new HashMap<>();

  public HostManager() {
    // A null InitData skips the server groups, so a new manager starts with built-in hosts only.
    reload(null);
  }

  /**
   * 按目标信息调整 Host 和 Scheme。
   *
   * @param url        原始 URL
   * @param host       目标 HostTarget
   * @param fromServer 是否来自服务端下发
   * @return 调整后的 HostTarget
   */
  public static HostTarget adjustTarget(String url, HostTarget host, boolean fromServer) {
    // A null target is returned as is.
    if (host == null) {
      return host;
    }
    try {
      String normalizedScheme = host.scheme;
      String normalizedHost = host.host;
      // If the URL fails to parse, the catch falls through and the target comes back unchanged.
      URL httpUrl = new URL(url);
      // A flagged target comes from a server entry with no scheme list. It keeps its host but
      // takes the request URL's scheme when that is http or https, otherwise its own. The returned
      // copy has the flag cleared, so a second pass makes no further change.
      if (host.flag) {
        return new HostTarget(normalizedHost,
            normalizeScheme(httpUrl.getProtocol(), normalizedScheme), false);
      }
      if (!fromServer) {
        // 内置域名：目标域名与原域名相同时沿用原始 Scheme。
        String oldHost = normalizeHost(httpUrl.getHost());
        // For built-in records, when the target host equals the URL's normalized host, the URL's
        // own scheme wins, so an http request is not upgraded to the record's https.
        if (TextUtils.equals(normalizedHost, oldHost)) {
          return new HostTarget(oldHost,
              normalizeScheme(httpUrl.getProtocol(), normalizedScheme), false);
        }
      }
    } catch (Exception exception) {
    }
    return host;
  }

  /**
   * 根据内置主备地址创建 HostRecord。
   *
   * @param name               记录名称
   * @param primaryUrl         主地址
   * @param primaryDefaultHost 主地址解析失败时使用的域名
   * @param backupUrl          备用地址
   * @param backupDefaultHost  备用地址解析失败时使用的域名
   * @return HostRecord
   */
  public static HostRecord createHostRecord(String name, String primaryUrl,
                                            String primaryDefaultHost, String backupUrl,
                                            String backupDefaultHost) {
    String primaryHost = extractHost(primaryUrl);
    // Uses the host parsed from the URL when there is one, otherwise the given default host; both
    // are normalized.
    primaryHost = normalizeHost(!TextUtils.isEmpty(primaryHost) ? primaryHost : primaryDefaultHost);
    String primaryScheme;
    try {
      // Only http or https from the URL is kept; any other protocol, or an unparsable URL, gives
      // https.
      primaryScheme = normalizeScheme(new URL(primaryUrl).getProtocol(), "https");
    } catch (Exception exception) {
      primaryScheme = normalizeScheme("https", "https");
    }

    String backupHost = extractHost(backupUrl);
    backupHost = normalizeHost(!TextUtils.isEmpty(backupHost) ? backupHost : backupDefaultHost);
    String backupScheme;
    try {
      // The backup inherits the primary's scheme when its own URL has no usable http/https
      // protocol.
      backupScheme = normalizeScheme(new URL(backupUrl).getProtocol(), primaryScheme);
    } catch (Exception exception) {
      backupScheme = normalizeScheme(primaryScheme, "https");
    }

    HostTarget primary = new HostTarget(primaryHost, primaryScheme, false);
    // A backup with no host becomes null, leaving the record with just a primary.
    HostTarget backupBean = TextUtils.isEmpty(backupHost)
        ? null : new HostTarget(backupHost, backupScheme, false);

    // hostList is the alias list that indexRecord keys on; when primary and backup hosts are
    // equal, only one entry is added.
    ArrayList<String> hostList = new ArrayList<>();
    if (!TextUtils.isEmpty(primaryHost) && !hostList.contains(primaryHost)) {
      hostList.add(primaryHost);
    }
    if (backupBean != null) {
      String host = backupBean.host;
      if (!TextUtils.isEmpty(host) && !hostList.contains(host)) {
        hostList.add(host);
      }
    }
    String groupKey = LogMessageBuilder.builderOfThree("builtIn|", name, "|")
        .append(primaryScheme + "://" + primaryHost)
        .append("|")
        .append(backupBean == null ? "" : backupBean.scheme + "://" + backupBean.host)
        .toString();

    return new HostRecord(primary, backupBean, hostList, false, groupKey);
  }

  /**
   * 将目标 HostTarget 构建为 URL 并更新 RequestInfo。
   *
   * @param info      请求信息
   * @param step      新的步骤值
   * @param hostWeb   目标 HostTarget
   * @param takeOver  请求成功后要记录的接管域名
   * @return 新 URL，失败返回 null
   */
  public static String switchToTarget(RequestInfo info, int step, HostTarget hostWeb,
                                      HostTarget takeOver) {
    String targetUrl = info.url;
    // info is changed only when the target is usable and a non-empty URL results. Otherwise info
    // keeps its previous step and target, and null is returned.
    if (isUsable(hostWeb)) {
      HostTarget target = adjustTarget(targetUrl, hostWeb, info.fromServer);
      String newUrl = buildUrl(targetUrl, target);
      if (!TextUtils.isEmpty(newUrl)) {
        info.step = step;
        info.currentTarget = target;
        info.redirectUrl = newUrl;
        // The pending takeover is written into the record only after the request succeeds, in
        // updateRecordFromRequest.
        info.pendingTakeOver = takeOver;
        return newUrl;
      }
    }
    return null;
  }

  /**
   * 通过 url 和 HostTarget 拼接得到新的 URL。
   *
   * @param url        URL
   * @param targetHost HostTarget
   * @return 新 URL，拼接失败返回原 URL
   */
  public static String buildUrl(String url, HostTarget targetHost) {
    try {
      URL httpUrl = new URL(url);
      // Swaps scheme and host but keeps the original port and path-plus-query from getFile. A port
      // of -1 means none was given, so the new scheme's default applies. An explicit port such as
      // 8080 is kept even when the scheme changes.
      url = new URL(targetHost.scheme, targetHost.host, httpUrl.getPort(),
          httpUrl.getFile()).toString();
    } catch (Exception exception) {
    }
    // On any exception the original url is returned unchanged.
    return url;
  }

  /**
   * 将 HostRecord 按别名列表索引到映射表中，便于按任意别名查询。
   *
   * @param recordMap  映射表
   * @param hostRecord HostRecord 实体类
   */
  public static void indexRecord(HashMap<String, HostRecord> recordMap, HostRecord hostRecord) {
    ArrayList<String> aliases = hostRecord.hostList;
    // Every non-empty alias maps to the same record object, so a state change made through one
    // alias is seen through all of them. A later record sharing an alias overwrites the earlier
    // mapping.
    for (int index = 0; index < aliases.size(); ++index) {
      String alias = aliases.get(index);
      if (!TextUtils.isEmpty(alias)) {
        recordMap.put(alias, hostRecord);
      }
    }
  }

  /**
   * HostTarget 是否可用（存在且 host 不为空）。
   *
   * @param hostWeb HostTarget
   * @return boolean
   */
  public static boolean isUsable(HostTarget hostWeb) {
    return hostWeb != null && !TextUtils.isEmpty(hostWeb.host);
  }

  /**
   * 归一化 Scheme：转小写，非法值返回 fallback。
   *
   * @param scheme   原始 Scheme
   * @param fallback 默认 Scheme
   * @return 归一化后的 Scheme
   */
  public static String normalizeScheme(String scheme, String fallback) {
    if (!TextUtils.isEmpty(scheme)) {
      String normalized = scheme.replace("://", "").trim().toLowerCase(Locale.US);
      if ("http".equals(normalized) || "https".equals(normalized)) {
        return normalized;
      }
    }
    return fallback;
  }

  /**
   * 从 URL 字符串中提取并归一化 Host。
   *
   * @param rawUrl 完整 URL
   * @return Host，提取失败返回 null
   */
  public static String extractHost(String rawUrl) {
    try {
      // A null or malformed URL makes the constructor throw, which yields null.
      return normalizeHost(new URL(rawUrl).getHost());
    } catch (Exception exception) {
      return null;
    }
  }

  /**
   * 列表拼接为逗号分隔的字符串。
   *
   * @param list 字符串列表
   * @return 逗号分隔字符串，空列表返回 ""
   */
  public static String joinList(List<String> list) {
    // Null or empty lists give "". Entries are appended as they are, so ["a","b"] becomes "a,b".
    if (list != null && !list.isEmpty()) {
      StringBuilder builder = new StringBuilder();
      for (int index = 0; index < list.size(); ++index) {
        if (index > 0) {
          builder.append(",");
        }
        builder.append(list.get(index));
      }
      return builder.toString();
    }
    return "";
  }

  /**
   * 从 URL 或纯 host 字符串中解析并归一化 Host。
   * 支持 "https://xxx/xxx"、"xxx/xxx"、"xxx" 等格式。
   *
   * @param value 原始 URL 或 host 字符串
   * @return 归一化后的 Host
   */
  public static String parseHost(String value) {
    if (TextUtils.isEmpty(value)) {
      return null;
    }

    String host = value.trim();
    // For a string without either ApiUrls prefix, the text is cut at the first '/' and then at the
    // first ':'. For example, "A.b.com:8080/x" becomes "a.b.com".
    if (!host.startsWith(ApiUrls.httpPrefix)
        && !host.startsWith(ApiUrls.httpsPrefix)) {
      int slash = host.indexOf('/');
      if (slash >= 0) {
        host = host.substring(0, slash);
      }
      int port = host.indexOf(':');
      return normalizeHost(port >= 0 ? host.substring(0, port) : host);
    }
    // Prefixed strings go through URL parsing; a parse failure gives null.
    return normalizeHost(extractHost(host));
  }

  /**
   * 归一化 Host：trim 后转小写，去掉尾部 "."。
   *
   * @param host 原始 Host
   * @return 归一化后的 Host，空输入返回 null
   */
  public static String normalizeHost(String host) {
    if (TextUtils.isEmpty(host)) {
      return null;
    }
    // Trims, lowercases with Locale.US so the result does not depend on the device locale, and
    // drops one trailing dot. For example, " API.B.COM. " becomes "api.b.com".
    String result = host.trim().toLowerCase(Locale.US);
    return result.endsWith(".") ? result.substring(0, result.length() - 1) : result;
  }

  /**
   * 构建 Host 映射表。
   *
   * @param initBean  InitData 实体类
   * @param validTime 是否校验服务端配置的有效期
   * @return 包含当前域名表和兜底域名表的结构体
   */
  public final HostTable buildHostTable(InitData initBean, boolean validTime) {
    HostTable table = new HostTable();

    // 内置域名。
    HostRecord apiRecord = createHostRecord("ssp-sdk-config", ApiUrls.sspHost,
        "sdk.ssp-primary.example", ApiUrls.adworkerSspHost, "sdk.ssp-backup.example");
    // Built-in records go into both tables, so fallbackRecords still holds them after server
    // groups replace the current table.
    HashMap<String, HostRecord> records = table.records;
    indexRecord(records, apiRecord);
    HashMap<String, HostRecord> fallbackRecords = table.fallbackRecords;
    indexRecord(fallbackRecords, apiRecord);
    HostRecord monitorRecord = createHostRecord("ssp-sdk-monitor", ApiUrls.monitorSspHost,
        "monitor.ssp-primary.example", ApiUrls.monitorAdworkerHost, "monitor.ssp-backup.example");
    indexRecord(records, monitorRecord);
    indexRecord(fallbackRecords, monitorRecord);
    // Server groups are used only when enabled and non-empty; otherwise both tables hold just the
    // two built-in records.
    if (initBean != null && initBean.isHostEnabled() && initBean.getHostGroups() != null
        && !initBean.getHostGroups().isEmpty()) {
      // 服务端配置只在 7 天内有效，过期或无时间戳时使用内置域名。
      if (validTime) {
        long configTime = initBean.getHostConfigTime();
        // The host-specific timestamp takes precedence; the general config time is used only when
        // it is zero or negative.
        if (configTime <= 0L) {
          configTime = initBean.getConfigTime();
        }
        // Seven days is 604,800,000 ms. A config eight days old, or with no positive timestamp at
        // all, returns the built-in table.
        if (configTime <= 0L
            || System.currentTimeMillis() - configTime > 7 * 24 * 60 * 60 * 1000L) {
          return table;
        }
      }
      // Server records replace the built-in entries in the current table rather than adding to
      // them. Groups that yield no record are skipped, and a later group sharing an alias
      // overrides an earlier one.
      records.clear();
      List<HostGroup> hostGroups = initBean.getHostGroups();
      for (int index = 0; index < hostGroups.size(); ++index) {
        HostRecord hostRecord = createHostRecordFromGroup(hostGroups.get(index));
        if (hostRecord != null) {
          indexRecord(records, hostRecord);
        }
      }
    }
    return table;
  }

  /**
   * 根据单个 HostGroup 创建 HostRecord。
   *
   * @param hostGroup HostGroup 实体类
   * @return HostRecord，无可用别名或域名时返回 null
   */
  private HostRecord createHostRecordFromGroup(HostGroup hostGroup) {
    if (null == hostGroup) {
      return null;
    }

    // 收集别名 Host
    List<String> aliases = hostGroup.getAliases();
    // Aliases are parsed, normalized and de-duplicated; a group with no usable alias yields no
    // record.
    ArrayList<String> normalizedAliases = new ArrayList<>();
    if (aliases != null && !aliases.isEmpty()) {
      for (int index = 0; index < aliases.size(); ++index) {
        String parsedHost = parseHost(aliases.get(index));
        if (!TextUtils.isEmpty(parsedHost) && !normalizedAliases.contains(parsedHost)) {
          normalizedAliases.add(parsedHost);
        }
      }
    }
    if (normalizedAliases.isEmpty()) {
      return null;
    }

    // 收集启用的域名
    List<HostServer> hostList = hostGroup.getServers();
    ArrayList<ServerCandidate> candidates = new ArrayList<>();
    if (hostList != null && !hostList.isEmpty()) {
      for (int index = 0; index < hostList.size(); ++index) {
        HostServer server = hostList.get(index);
        if (null == server) {
          continue;
        }
        // Status rule: empty means enabled, "enabled" in any case and with surrounding spaces
        // means enabled, and every other value, including "disabled", skips the server.
        final boolean enabled;
        final String status = server.getStatus();
        if (TextUtils.isEmpty(status)) {
          enabled = true;
        } else {
          String normalizedStatus = status.trim().toLowerCase(Locale.US);
          if ("disabled".equals(normalizedStatus)) {
            enabled = false;
          } else {
            enabled = "enabled".equals(normalizedStatus);
          }
        }
        if (!enabled) {
          continue;
        }
        String serverHost = parseHost(server.getHost());
        if (!TextUtils.isEmpty(serverHost)) {
          // The server's position in the original list is kept as the priority tie-breaker for
          // pickWeightedTarget.
          candidates.add(new ServerCandidate(index, server, serverHost));
        }
      }
    }
    if (candidates.isEmpty()) {
      return null;
    }

    // 从同一个候选池中按权重依次选取主、备用域名
    ArrayList<ServerCandidate> weightPool = new ArrayList<>(candidates);
    HostTarget primary = pickWeightedTarget(weightPool);
    if (null == primary) {
      return null;
    }
    HostTarget backup = pickWeightedTarget(weightPool);

    // 组配置快照，用于判断更新前后是否为同一组
    hostGroup.getName();
    // The key covers every non-null server in list order, disabled ones included, so any change to
    // a host, scheme list, status, priority or weight produces a different key.
    StringBuilder cacheKey = LogMessageBuilder.builderOfThree("server|", hostGroup.getName(), "|aliases=");
    cacheKey.append(joinList(normalizedAliases));
    List<HostServer> disposeHostList = hostGroup.getServers();
    if (disposeHostList != null) {
      for (int index = 0; index < disposeHostList.size(); ++index) {
        HostServer server = disposeHostList.get(index);
        if (null == server) {
          continue;
        }
        cacheKey.append("|");
        cacheKey.append(index);
        cacheKey.append(",");
        cacheKey.append(parseHost(server.getHost()));
        cacheKey.append(",");
        cacheKey.append(joinList(server.getSchemes()));
        cacheKey.append(",");
        cacheKey.append(server.getStatus());
        cacheKey.append(",");
        cacheKey.append(server.getPriority());
        cacheKey.append(",");
        cacheKey.append(server.getWeight());
      }
    }
    return new HostRecord(primary, backup, normalizedAliases, true, cacheKey.toString());
  }

  /**
   * 更新配置，传入新的 InitData 后重新构建域名表，尽量保留原有的切换状态。
   *
   * @param initBean InitData 数据
   */
  public void updateConfig(InitData initBean) {
    synchronized (lock) {
      // Without usable server groups, both tables are rebuilt from built-in hosts and any switch
      // state is dropped.
      if (null == initBean || !initBean.isHostEnabled() || initBean.getHostGroups() == null
          || initBean.getHostGroups().isEmpty()) {
        HostTable table = buildHostTable(null, false);
        records = table.records;
        fallbackRecords = table.fallbackRecords;
        return;
      }
      // validTime is false here, so server groups apply whatever their age, unlike in reload.
      HostTable table = buildHostTable(initBean, false);
      HashMap<String, HostRecord> tempMap = new HashMap<>();
      for (Map.Entry<String, HostRecord> entry : table.records.entrySet()) {
        HostRecord oldRecord = records.get(entry.getKey());
        HostRecord newRecord = entry.getValue();
        String key = entry.getKey();
        // 同一组配置且旧记录正在使用的备用/接管域名仍存在时，保留旧记录
        if (null != oldRecord && null != newRecord
            && TextUtils.equals(oldRecord.groupKey, newRecord.groupKey)
            && oldRecord.hostList.contains(key)) {
          // Take an old record in state 1 with a backup and an unchanged groupKey: it is reused
          // and keeps its backup. In state 0, or with a changed key, the freshly built record
          // replaces it and its state starts at 0.
          byte state = oldRecord.state;
          if ((state == 1 && null != oldRecord.backup)
              || (state == 2 && null != oldRecord.takeOver)) {
            tempMap.put(entry.getKey(), oldRecord);
            continue;
          }
        }
        tempMap.put(entry.getKey(), newRecord);
      }
      records = tempMap;
      fallbackRecords = table.fallbackRecords;
    }
  }

  /**
   * HostServer 基于权重进行选取，选中的候选会从列表中移除。
   *
   * @param weightList 候选列表
   * @return 选中的 HostTarget，列表为空返回 null
   */
  public final HostTarget pickWeightedTarget(ArrayList<ServerCandidate> weightList) {
    if (weightList.isEmpty()) {
      return null;
    }

    // 第一步：从候选中筛选出 weight>0 的列表 available
    ArrayList<ServerCandidate> available = new ArrayList<>();
    int totalWeight = 0;
    for (int index = 0; index < weightList.size(); ++index) {
      ServerCandidate candidate = weightList.get(index);
      // Negative weights count as zero, so such candidates only join the priority path.
      int weight = Math.max(0, candidate.config.getWeight());
      if (weight > 0) {
        available.add(candidate);
        totalWeight += weight;
      }
    }

    // 第二步：有正权重时按权重随机选取，否则选优先级值最小、下标最小的候选
    ServerCandidate picked;
    if (!available.isEmpty() && totalWeight > 0) {
      // Weighted pick: rnd lies in [0, totalWeight) and selects the first candidate whose running
      // sum exceeds it. With weights 3 and 1, rnd 0–2 picks the first and rnd 3 the second, a
      // 75%/25% split.
      int rnd = random.nextInt(totalWeight);
      picked = available.get(0);
      int cursor = 0;
      for (int index = 0; index < available.size(); ++index) {
        ServerCandidate candidate = available.get(index);
        cursor += Math.max(0, candidate.config.getWeight());
        if (rnd < cursor) {
          picked = candidate;
          break;
        }
      }
    } else {
      // For example, priorities 2, 1, 1 at indices 0, 1, 2 pick index 1.
      picked = weightList.get(0);
      for (int index = 1; index < weightList.size(); ++index) {
        ServerCandidate candidate = weightList.get(index);
        if (candidate.config.getPriority() < picked.config.getPriority()
            || (candidate.config.getPriority() == picked.config.getPriority()
            && candidate.index < picked.index)) {
          picked = candidate;
        }
      }
    }

    // Removing the pick lets the next call on the same list choose a different candidate.
    weightList.remove(picked);

    // 第三步：基于 Scheme 列表选取支持的协议
    String pickedHost = picked.host;
    HostServer target = picked.config;
    List<String> schemeList = target.getSchemes();
    String scheme = "https";
    // preferredScheme is http only when normalizeScheme accepts ApiUrls.baseUrl as http; any other
    // value gives https.
    String preferredScheme = normalizeScheme(normalizeScheme(ApiUrls.baseUrl, "https"), "https");
    if (schemeList != null && !schemeList.isEmpty()) {
      int hasHttp = 0;
      int hasHttps = 0;
      int schemeHit = 0;
      for (int index = 0; index < schemeList.size(); ++index) {
        String s = normalizeScheme(schemeList.get(index), null);
        if ("https".equals(s)) {
          hasHttps = 1;
        }
        if ("http".equals(s)) {
          hasHttp = 1;
        }
        if (TextUtils.equals(preferredScheme, s)) {
          schemeHit = 1;
        }
      }
      // Scheme choice: http when it is preferred and listed; else https when listed; else the
      // preferred scheme when it is listed or http is absent. Otherwise http. For example,
      // ["http"] with https preferred gives http, and ["ftp"] gives the preferred scheme.
      if ("http".equals(preferredScheme) && hasHttp != 0) {
        scheme = "http";
      } else if (hasHttps != 0) {
        scheme = "https";
      } else if (schemeHit != 0 || hasHttp == 0) {
        scheme = preferredScheme;
      } else {
        scheme = "http";
      }
    } else {
      scheme = preferredScheme;
    }

    // 第四步：未指定协议列表时沿用原始 URL 的 Scheme
    List<String> originalSchemes = target.getSchemes();
    // With no scheme list the flag is set, so adjustTarget later uses the request URL's own
    // scheme.
    boolean followOriginalScheme = originalSchemes == null || originalSchemes.isEmpty();
    return new HostTarget(pickedHost, scheme, followOriginalScheme);
  }

  /**
   * 从兜底表中取备用域名作为接管域名重试。
   *
   * @param matchedRecord 当前 HostRecord
   * @param info          请求信息
   * @return 新 URL，无可用域名返回 null
   */
  public final String fallbackForRetry(HostRecord matchedRecord, RequestInfo info) {
    // Only server-built records fall back, and step 7 shows the fallback backup has already been
    // tried.
    if (matchedRecord.fromServer && info.step != VALUE_HOST_FILTER_BACKUP) {
      // The lookup uses the original request host, and the built-in backup is used unless it is
      // already in excludedHosts.
      HostRecord fallbackRecord = fallbackRecords.get(info.host);
      HashSet<String> excludedHosts = info.excludedHosts;
      HostTarget server;
      if (fallbackRecord != null && isUsable(fallbackRecord.backup)
          && !excludedHosts.contains(fallbackRecord.backup.host)) {
        server = fallbackRecord.backup;
      } else {
        server = null;
      }
      if (server != null) {
        // The backup is passed as both target and pending takeover, so on success
        // updateRecordFromRequest at step 7 stores it as takeOver with state 2.
        return switchToTarget(info, VALUE_HOST_FILTER_BACKUP, server, server);
      }
    }
    return null;
  }

  /**
   * 查找内置配置接口域名对应的记录，当前表中没有时查兜底表。
   *
   * @return HostRecord
   */
  public final HostRecord findPrimaryRecord() {
    // Looks up the record for the ssp host. When server groups have replaced the current table and
    // no alias covers that host, the built-in record from the fallback table is returned. Callers
    // in this class hold lock around this.
    String host = extractHost(ApiUrls.sspHost);
    HostRecord record = records.get(host);
    if (record == null) {
      return fallbackRecords.get(host);
    }
    return record;
  }

  /**
   * 为服务端下发的记录切换到兜底表中的接管域名。
   *
   * @return 是否切换成功
   */
  public boolean activateFallback() {
    synchronized (lock) {
      HostRecord matchedRecord = findPrimaryRecord();
      // Built-in records, and records already on a takeover host, are left unchanged.
      if (matchedRecord == null || !matchedRecord.fromServer || matchedRecord.state == 2) {
        return false;
      }
      // With null info, selectTarget excludes only this record's own primary and backup hosts.
      HostTarget target = selectTarget(matchedRecord, null);
      if (target != null) {
        matchedRecord.takeOver = target;
        matchedRecord.state = 2;
        return true;
      }
    }
    return false;
  }

  /**
   * 切换到备用域名；没有备用域名时切换到兜底表中的接管域名。
   *
   * @return 是否切换成功
   */
  public boolean activatePrimary() {
    synchronized (lock) {
      HostRecord matchedRecord = findPrimaryRecord();
      if (matchedRecord != null) {
        // With a usable backup the state simply becomes 1. Otherwise this acts like
        // activateFallback, but without its fromServer and current-state checks.
        if (!isUsable(matchedRecord.backup)) {
          HostTarget target = selectTarget(matchedRecord, null);
          if (target == null) {
            return false;
          }
          matchedRecord.takeOver = target;
          matchedRecord.state = 2;
          return true;
        }
        matchedRecord.state = 1;
        return true;
      }
    }
    return false;
  }

  /**
   * 从兜底表中选取一个未被排除的接管域名。
   *
   * @param matchedRecord 当前 HostRecord
   * @param info          请求信息，为 null 时按内置配置接口域名查找
   * @return HostTarget；无可用域名返回 null
   */
  public final HostTarget selectTarget(HostRecord matchedRecord, RequestInfo info) {
    HashMap<String, HostRecord> fallbacks = fallbackRecords;
    HostRecord fallbackRecord;
    // Null info means the ssp host's built-in record is used; otherwise the request's original
    // host is looked up.
    if (info == null) {
      fallbackRecord = fallbacks.get(extractHost(ApiUrls.sspHost));
    } else {
      fallbackRecord = fallbacks.get(info.host);
    }
    if (fallbackRecord != null) {
      HostTarget fallbackPrimary = fallbackRecord.primary;
      // When the fallback record has no usable backup, its primary is returned with no exclusion
      // check.
      if (!isUsable(fallbackRecord.backup)) {
        if (!isUsable(fallbackPrimary)) {
          return null;
        }
      } else {
        // 排除已尝试过的域名以及当前记录的主备域名
        HashSet<String> excludedHosts = new HashSet<>();
        if (info != null) {
          // Hosts already tried by the request are excluded only when info is given.
          excludedHosts.addAll(info.excludedHosts);
        }
        HostTarget primary = matchedRecord.primary;
        if (isUsable(primary)) {
          excludedHosts.add(primary.host);
        }
        HostTarget backup = matchedRecord.backup;
        if (isUsable(backup)) {
          excludedHosts.add(backup.host);
        }
        // For example, if the fallback primary equals the current record's primary, the fallback
        // backup is tried next. If both are excluded, the result is null.
        if (!isUsable(fallbackPrimary) || excludedHosts.contains(fallbackPrimary.host)) {
          if (isUsable(fallbackRecord.backup)
              && !excludedHosts.contains(fallbackRecord.backup.host)) {
            return fallbackRecord.backup;
          }
          return null;
        }
      }
      return fallbackPrimary;
    }
    return null;
  }

  /**
   * 将配置接口域名的状态重置为使用主域名。
   */
  public void resetState() {
    synchronized (lock) {
      // Only the state is reset; backup and takeOver stay in place for a later switch.
      HostRecord matchedRecord = findPrimaryRecord();
      if (matchedRecord != null) {
        matchedRecord.state = 0;
      }
    }
  }

  /**
   * 域名重试。当请求失败时，根据 step 推进状态并返回下一个域名的 URL。
   *
   * @param info      请求信息
   * @param finalCode 最终错误码
   * @param finalMsg  最终错误信息
   * @return 新的 URL，null 表示不重试
   */
  public String getRetryTarget(RequestInfo info, int finalCode, String finalMsg) {
    String retryUrl = null;
    // Retries happen only for code -3001, or for type 2 requests failing with 503 whose message
    // mentions UnknownHostException. For example, a 404, or a type 2 503 without that message,
    // returns null and changes nothing.
    if (info == null || (finalCode != -3001 && (info.type != 2
        || finalCode != 503 || TextUtils.isEmpty(finalMsg)
        || (!finalMsg.contains(UnknownHostException.class.getName())
        && !finalMsg.contains("UnknownHostException"))))) {
      return null;
    }
    synchronized (lock) {
      HostRecord matchedRecord = records.get(info.host);
      if (null != matchedRecord) {
        // 记录本次失败的 host
        HostTarget currentTarget = info.currentTarget;
        HashSet<String> excludedHosts = info.excludedHosts;
        // The failed host joins excludedHosts so later choices skip it. Without a current target,
        // the host is parsed from redirectUrl, and a parse failure adds nothing.
        if (currentTarget != null && !TextUtils.isEmpty(currentTarget.host)) {
          excludedHosts.add(info.currentTarget.host);
        } else {
          try {
            excludedHosts.add(normalizeHost(new URL(info.redirectUrl).getHost()));
          } catch (Exception exception) {
          }
        }
        int type = info.type;
        // Config requests go 1 → 2 (primary again) → 3 (backup, state 1), or to 4 (takeover) when
        // there is no backup. Step 3 then moves to 4, and a step with no usable next target
        // returns null.
        if (type == 1) {
          int step = info.step;
          if (step == 1) {
            // 重试主域名
            retryUrl = switchToTarget(info, 2, matchedRecord.primary, null);
          } else if (step == 2) {
            // 切换备用域名，没有时切换接管域名
            if (isUsable(matchedRecord.backup)) {
              matchedRecord.state = 1;
              retryUrl = switchToTarget(info, 3, matchedRecord.backup, null);
            } else if (matchedRecord.fromServer && info.step != VALUE_HOST_FILTER_SERVER) {
              HostTarget server = selectTarget(matchedRecord, info);
              if (server != null) {
                retryUrl = switchToTarget(info, VALUE_HOST_FILTER_SERVER, server, server);
              }
            }
          } else if (step == 3 && matchedRecord.fromServer && step != VALUE_HOST_FILTER_SERVER) {
            // 切换接管域名
            HostTarget server = selectTarget(matchedRecord, info);
            if (server != null) {
              retryUrl = switchToTarget(info, VALUE_HOST_FILTER_SERVER, server, server);
            }
          }
          return retryUrl;
        }
        // Other requests go 1 → 6 (backup, state 1), or to 7 (fallback backup) when the backup is
        // unusable or excluded. Steps 5 and 6 go to 7, and any other step stops.
        if (type == 2) {
          int step = info.step;
          if (step == 1) {
            // 切换备用域名，不可用时使用兜底域名
            HostTarget backup = matchedRecord.backup;
            if (isUsable(backup) && !info.excludedHosts.contains(backup.host)) {
              matchedRecord.state = 1;
              retryUrl = switchToTarget(info, 6, backup, null);
            } else {
              retryUrl = fallbackForRetry(matchedRecord, info);
            }
          } else if (step == 5 || step == 6) {
            retryUrl = fallbackForRetry(matchedRecord, info);
          }
          return retryUrl;
        }
        // Requests of any other type are never retried.
        return null;
      }
    }
    return null;
  }

  /**
   * 重载。
   *
   * @param initBean InitData 实体类
   */
  public void reload(InitData initBean) {
    synchronized (lock) {
      // validTime is true, so server groups older than seven days are ignored and built-in hosts
      // are used; existing switch state is discarded.
      HostTable table = buildHostTable(initBean, true);
      records = table.records;
      fallbackRecords = table.fallbackRecords;
    }
  }

  /**
   * 获取待请求 URL 的 Host 以及类别，按当前状态替换域名，不可用时返回 null。
   *
   * @param url 待请求 URL
   * @return 请求信息，类别为 1 -> 配置接口，2 -> 其他接口
   */
  public RequestInfo buildRequestInfo(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    try {
      // An unparsable URL falls to the catch and returns null.
      URL httpUrl = new URL(url);
      synchronized (lock) {
        String host = normalizeHost(httpUrl.getHost());
        HostRecord record;
        if (!TextUtils.isEmpty(host)) {
          record = records.get(host);
          if (record == null) {
            for (HostRecord tmp : records.values()) {
              if (tmp != null && tmp.fromServer) {
                break;
              }
            }
            record = null;
          }
        } else {
          record = null;
        }
        if (record != null) {
          String normalizedHost = normalizeHost(httpUrl.getHost());
          int type;
          // A request is type 1 only when the path exactly equals ApiUrls.configInitPath; getPath
          // excludes the query string.
          if (TextUtils.equals(ApiUrls.configInitPath, httpUrl.getPath())) {
            type = 1;
          } else {
            type = 2;
          }
          // 按状态选择接管域名、备用域名或主域名。
          HostTarget chosenHostWeb;
          // When a state's target is unusable, the choice drops to the primary; for example, state
          // 2 with a null takeOver uses the primary, not the backup.
          if (record.state == 2 && isUsable(record.takeOver)) {
            chosenHostWeb = record.takeOver;
          } else if (record.state == 1 && isUsable(record.backup)) {
            chosenHostWeb = record.backup;
          } else {
            chosenHostWeb = record.primary;
          }
          if (!isUsable(chosenHostWeb)) {
            return null;
          }
          // The step follows the state so getRetryTarget resumes from the right point: state 2
          // gives 4 for config requests and 7 for others, state 1 gives 5, and state 0 gives 1.
          int step = 1;
          if (record.state == 2) {
            step = type == 1 ? VALUE_HOST_FILTER_SERVER : VALUE_HOST_FILTER_BACKUP;
          } else if (record.state == 1) {
            step = 5;
          }
          HostTarget target = adjustTarget(url, chosenHostWeb, record.fromServer);
          String redirectUrl = buildUrl(url, target);
          if (TextUtils.isEmpty(redirectUrl)) {
            return null;
          }
          // The stored host is the original normalized host, which getRetryTarget and
          // updateRecordFromRequest use to find the record again.
          return new RequestInfo(url,
              !TextUtils.equals(url, redirectUrl) ? redirectUrl : url, normalizedHost, type, step,
              record.fromServer, target);
        }
      }
      return null;
    } catch (Exception exception) {
      return null;
    }
  }

  /**
   * 请求成功后的状态更新：step 为 4 时记录为备用域名，step 为 7 时记录为接管域名。
   *
   * @param info 请求信息
   */
  public void updateRecordFromRequest(RequestInfo info) {
    if (info == null) {
      return;
    }
    synchronized (lock) {
      HostRecord matchedRecord = records.get(info.host);
      if (null != matchedRecord) {
        int step = info.step;
        // Only steps 4 and 7 with a pending target change the record; a success at any other step
        // leaves the state as it is.
        if (step == VALUE_HOST_FILTER_SERVER) {
          HostTarget pending = info.pendingTakeOver;
          if (pending != null) {
            matchedRecord.backup = pending;
            matchedRecord.state = 1;
            return;
          }
        }
        if (step == VALUE_HOST_FILTER_BACKUP) {
          HostTarget pending = info.pendingTakeOver;
          if (pending != null) {
            matchedRecord.takeOver = pending;
            matchedRecord.state = 2;
          }
        }
      }
    }
  }

  /**
   * 单例。
   *
   * @return 对象
   */
  public static HostManager getInstance() {
    // Double-checked locking; the volatile field makes the fully built instance visible to other
    // threads.
    if (null == instance) {
      synchronized (HostManager.class) {
        if (null == instance) {
          instance = new HostManager();
        }
      }
    }
    return instance;
  }

  /**
   * 权重选取的候选域名。
   */
  public static class ServerCandidate {

    /**
     * The server's position in the group's list, used to break priority ties.
     */
    public final int index;
    public final HostServer config;
    public final String host;

    public ServerCandidate(int index, HostServer config, String host) {
      this.index = index;
      this.config = config;
      this.host = host;
    }
  }

  /**
   * 目标 Host+Scheme 信息。
   */
  public static class HostTarget {

    /**
     * 目标主机名。
     */
    public final String host;

    /**
     * 目标 Scheme，小写。
     */
    public final String scheme;

    /**
     * 为 true 时沿用原始 URL 的 Scheme。
     */
    public final boolean flag;

    public HostTarget(String host, String scheme, boolean flag) {
      this.host = host;
      this.scheme = scheme;
      this.flag = flag;
    }
  }

  /**
   * 一组别名共享的域名记录。
   */
  public static class HostRecord {

    /**
     * 从兜底表中选中的接管域名。
     */
    public HostTarget takeOver;

    /**
     * 使用状态：0 -> 主域名，1 -> 备用域名，2 -> 接管域名。
     */
    public byte state = 0;

    /**
     * 主域名。
     */
    public final HostTarget primary;

    /**
     * 备用域名。
     */
    public HostTarget backup;

    /**
     * 同一条记录的请求别名列表。
     */
    public final ArrayList<String> hostList;

    /**
     * 是否由服务端下发的域名组生成。
     */
    public final boolean fromServer;

    /**
     * 配置快照，用于判断更新前后是否为同一组。
     */
    public final String groupKey;

    public HostRecord(HostTarget primary, HostTarget backup, ArrayList<String> hostList,
                      boolean fromServer, String groupKey) {
      // state starts at 0 and takeOver starts as null; hostList is kept as the given reference.
      this.primary = primary;
      this.backup = backup;
      this.hostList = hostList;
      this.fromServer = fromServer;
      this.groupKey = groupKey;
    }
  }

  /**
   * buildHostTable 的返回结果。
   */
  public static class HostTable {

    /**
     * A fresh table pair is made per build so callers can swap both maps in by reference under
     * lock.
     */
    public final HashMap<String, HostRecord> records = new HashMap<>();

    public final HashMap<String, HostRecord> fallbackRecords = new HashMap<>();
  }

  /**
   * 请求 URL 和 Host 和类别信息。
   */
  public static class RequestInfo {

    /**
     * 请求成功后要写回记录的域名。
     */
    public HostTarget pendingTakeOver;

    /**
     * 已尝试过的 host 集合。
     */
    public final HashSet<String> excludedHosts = new HashSet<>();

    /**
     * 原始 URL。
     */
    public final String url;

    /**
     * 替换域名后的 URL。
     */
    public String redirectUrl;

    /**
     * 原始域名，已归一化。
     */
    public final String host;

    /**
     * 类别：1 -> 配置接口，2 -> 其他接口。
     */
    public final int type;

    /**
     * 步骤：
     * 1 -> 使用主域名。
     * 2 -> 重试主域名。
     * 3 -> 切换备用域名。
     * 4 -> 配置接口切换接管域名。
     * 5 -> 使用备用域名。
     * 6 -> 切换备用域名。
     * 7 -> 切换接管域名。
     */
    public int step;

    /**
     * 是否由服务端下发的域名组生成。
     */
    public final boolean fromServer;

    /**
     * 当前正在使用的 Target。
     */
    public HostTarget currentTarget;

    /**
     * 构造函数。
     *
     * @param url           原始 URL
     * @param redirectUrl   目标 URL
     * @param host          域名
     * @param type          类型，1 和 2
     * @param step          步骤
     * @param fromServer    是否由服务端下发
     * @param initialTarget 初始使用的 Target
     */
    public RequestInfo(String url, String redirectUrl, String host, int type, int step,
                       boolean fromServer, HostTarget initialTarget) {
      // excludedHosts starts empty, and pendingTakeOver stays null until switchToTarget sets it.
      this.url = url;
      this.redirectUrl = redirectUrl;
      this.host = host;
      this.type = type;
      this.step = step;
      this.fromServer = fromServer;
      this.currentTarget = initialTarget;
    }

    public String getRedirectUrl() {
      return redirectUrl;
    }
  }
}
