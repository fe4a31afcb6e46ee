// Stand-in for the Umeng update SDK's UpdateResponse (the update info handed to the listener).
package com.umeng.update;

public class UpdateResponse {
}
