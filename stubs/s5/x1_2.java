// Stand-in for a GMS measurement internal (shrunk name): the consent types.
package s5;

public enum x1_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
