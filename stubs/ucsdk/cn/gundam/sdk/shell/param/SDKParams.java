/* Stand-in for part of the UC game SDK, which no registry serves (see README). */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named parameters for an SDK call. */
public class SDKParams extends HashMap<String, Object> {
}
