// Stand-in for a google-http-client internal (shrunk name); a type only.
package com.google.api.client.util;

public class r_2 {}
