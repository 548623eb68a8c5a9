/*
 * Holds two fixed ECC public keys, one for production and one for test, each built once in a
 * static field, and returns one of them based on a boolean.
 */
package com.netflix.mediaclient.service.msl;

public final class MslKeys
{
  private static final com.netflix.msl.client.a.getMetric productionKey = new com.netflix.msl.client.a.getMetric(com.netflix.msl.client.a.getMetric.getMetric_2.ECC, "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4mXYZP8delt7ZUr1sL/h8/Uwg+KrKi65YsfLuWpV/Z6hUQ5t45c7BQpNQZ1+JfMh9vUTdZHeiJf2dk/0rR+1Ug==", com.netflix.msl.client.a.getMetric.CompositeMetrics.SHARKBOOT);
  private static final com.netflix.msl.client.a.getMetric testKey = new com.netflix.msl.client.a.getMetric(com.netflix.msl.client.a.getMetric.getMetric_2.ECC, "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEKX2J2nMFuFJOGlFEWikMsSMW5Eiy3/JlLIE61a9/qwRPaU44XN8/PykRgneT6h3KNrjSmSstr7bGzYYUSK6WVg==", com.netflix.msl.client.a.getMetric.CompositeMetrics.SHARKBOOT_TEST);
  
  public static com.netflix.msl.client.a.getMetric getKey(boolean useTestKey)
  {
    // true selects the test key and false the production key; the same instances are returned on
    // every call.
    return useTestKey ? testKey : productionKey;
  }
}
