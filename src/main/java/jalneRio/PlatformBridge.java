/*
 * Routes each platform call to one of two backends, choosing per call from Platform.IS_MAC:
 * O0o002C233B7B when it is set, O0o002C230F01 otherwise. Most methods only forward their arguments
 * and return values. Some branches give a fixed result instead of delegating: on the Mac side,
 * feature three always reports false, feature four always reports true, and runOnStandardPlatform
 * does nothing. Callers therefore get the same API on both platforms, but these methods behave
 * differently depending on which one is active.
 */
package jalneRio;

import java.io.IOException;

import o0o002C239B6C.O0o002C23589B;

import o0o002C239B77.O0o002C233B7B;

import o0o002C239B78.O0o002C230F01;

import o0o002C239BAC.Platform;

/**
 * Platform routing layer.
 *
 * Routes each call to O0o002C233B7B when the platform flag
 * Platform.IS_MAC is set, otherwise to O0o002C230F01.
 */
public final class PlatformBridge {

    private PlatformBridge() {
    }

    public static boolean isFeatureOneEnabled() {
        if (Platform.IS_MAC) {
            return O0o002C233B7B.o0o002C233A63();
        }
        return O0o002C230F01.o0o002C230585();
    }

    public static boolean isFeatureTwoEnabled() {
        if (Platform.IS_MAC) {
            return O0o002C233B7B.o0o002C23383B();
        }
        return O0o002C230F01.o0o002C230327();
    }

    /**
     * Reports false on the Mac side without consulting its backend; only the other backend is
     * queried.
     */
    public static boolean isFeatureThreeEnabled() {
        if (Platform.IS_MAC) {
            return false;
        }
        return O0o002C230F01.o0o002C23033A();
    }

    /**
     * Reports true on the Mac side unconditionally; only the non-Mac path asks its backend.
     */
    public static boolean isFeatureFourEnabled() {
        if (Platform.IS_MAC) {
            return true;
        }
        return O0o002C230F01.o0o002C2303D7();
    }

    // ========================================================================
    // TASK SUBMISSION
    // ========================================================================

    public static void runOnStandardPlatform(Runnable task) {
        // On the Mac side the task is neither run nor handed to any backend, so a caller relying
        // on it running gets no effect.
        if (Platform.IS_MAC) {
            return;
        } else {
            O0o002C230F01.o0o002C230897(task);
        }
    }

    public static void runOnPlatform(Runnable task) {
        if (Platform.IS_MAC) {
            O0o002C233B7B.o0o002C233889(task);
        } else {
            O0o002C230F01.o0o002C2305D0(task);
        }
    }

    /**
     * An IOException raised by either backend propagates to the caller unchanged.
     */
    public static void handleOnPlatform(O0o002C23589B target) throws IOException {
        if (Platform.IS_MAC) {
            O0o002C233B7B.o0o002C233B6F(target);
        } else {
            O0o002C230F01.o0o002C230ABA(target);
        }
    }

    public static void applyOnPlatform(double primaryValue, double secondaryValue) {
        if (Platform.IS_MAC) {
            O0o002C233B7B.o0o002C233AA9(primaryValue, secondaryValue);
        } else {
            O0o002C230F01.o0o002C230F00(primaryValue, secondaryValue);
        }
    }

    public static void resetPlatform() {
        if (Platform.IS_MAC) {
            O0o002C233B7B.o0o002C233894();
        } else {
            O0o002C230F01.o0o002C2304F8();
        }
    }

    public static boolean isPlatformReady() {
        if (Platform.IS_MAC) {
            return O0o002C233B7B.o0o002C233B77();
        } else {
            return O0o002C230F01.o0o002C230ACA();
        }
    }

    public static void refreshPlatform() {
        if (Platform.IS_MAC) {
            O0o002C233B7B.o0o002C23383F();
        } else {
            O0o002C230F01.o0o002C2309D4();
        }
    }
}
