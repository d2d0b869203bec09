// Stand-in for the Umeng update SDK's UpdateResponse (no update server, so never filled).
package com.umeng.update;

public class UpdateResponse {
}
