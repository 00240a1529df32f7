/* Stand-in for part of the UC game SDK, which no registry serves (see README). */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
