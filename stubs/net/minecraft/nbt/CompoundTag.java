// Stand-in for the game's CompoundTag: absent keys read as false, 0 and "".
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128471_(String key) { return (Boolean) values.getOrDefault(key, false); }
    /**
     * A key holding another type throws here, whereas the game's CompoundTag returns 0.
     */
    public int m_128451_(String key) { return (Integer) values.getOrDefault(key, 0); }
    public String m_128461_(String key) { return (String) values.getOrDefault(key, ""); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
}
