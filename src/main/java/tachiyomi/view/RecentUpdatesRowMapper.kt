/*
 * Builds an UpdatesView from sixteen values as a function object of the matching sixteen-argument
 * type, passing each parameter straight to the constructor in the order it is received.
 */
package tachiyomi.view

import kotlin.jvm.functions.Function16

private class RecentUpdatesRowMapper :
  Function16<Long, String, Long, String, String?, Boolean, Boolean, Boolean, Long, Long, Long, Boolean, String?, Long, Long, Long, UpdatesView> {
  override fun invoke(
    p1: Long,
    p2: String,
    p3: Long,
    p4: String,
    p5: String?,
    p6: Boolean,
    p7: Boolean,
    p8: Boolean,
    p9: Long,
    p10: Long,
    p11: Long,
    p12: Boolean,
    p13: String?,
    p14: Long,
    p15: Long,
    p16: Long,
  ): UpdatesView {
    // Nothing is converted or checked here, so p1 to p16 must already arrive in the constructor's
    // order.
    return UpdatesView(
      p1,
      p2,
      p3,
      p4,
      p5,
      p6,
      p7,
      p8,
      p9,
      p10,
      p11,
      p12,
      p13,
      p14,
      p15,
      p16,
    )
  }
}
