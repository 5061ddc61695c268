/*
 * Groups a config item, search options and a text string as mutable fields, null until assigned.
 */
package unnamed;

public final class SearchRequest {
    public ConfigItem configItem;
    public SearchOptions searchOptions;
    public String text;
}
