/* Stand-in for Realm's Sort (obfuscated g.b.b0). */
package g.b;

public enum b0 {
    ASCENDING, DESCENDING
}
