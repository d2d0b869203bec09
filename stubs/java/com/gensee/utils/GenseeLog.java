// Stand-in for the Gensee SDK's GenseeLog, the superclass of the in-tree RTLog.
package com.gensee.utils;

public class GenseeLog {
}
