// Stand-in for MobTools' marker interface (not served by any registry): it only tells the
// obfuscator to keep protected members.
package com.mob.tools.proguard;

public interface ProtectedMemberKeeper {
}
