/*
 * Maps Proxy.Type ordinals to switch case numbers: DIRECT gives 1 and HTTP gives 2. Other types
 * stay 0, as does a constant missing at run time.
 */
package http.connect;

import java.net.Proxy;

public abstract class j_2 {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] mapping = new int[Proxy.Type.values().length];
        try {
            mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = mapping;
    }
}
