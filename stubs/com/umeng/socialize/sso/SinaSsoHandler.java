// Stand-in for the Umeng social SDK's SinaSsoHandler (single sign-on handler); does nothing.
package com.umeng.socialize.sso;

public class SinaSsoHandler {
}
