/*
 * Wraps a private HashMap as NetworkExtras; a(key) returns its value, or null.
 */
package com.google.android.gms.ads.b.a;

import com.google.ads.mediation.NetworkExtras;

import java.util.HashMap;

/**
 * 广告媒介的额外信息
 *
 */
public final class a_2 implements NetworkExtras {
  private final HashMap a = new HashMap();
  
  public Object a(String key) {
    return a.get(key);
  }
}
