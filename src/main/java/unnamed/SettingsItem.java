/*
 * A ContextElement adding a mutable checked flag; all instances share one static
 * ProxyInvocationHandler built with 22.
 */
package unnamed;

public final class SettingsItem extends ContextElement
{
    public boolean checked;
    public static final ProxyInvocationHandler typeCode = new ProxyInvocationHandler((byte) 22);

    public SettingsItem(ConfigHolder configHolder)
    {
        super(configHolder);
    }
}
