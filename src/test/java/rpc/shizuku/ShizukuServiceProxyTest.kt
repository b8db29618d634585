package rpc.shizuku

import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShizukuServiceProxyTest {

    /** A started process: exitValue answers with the number of words of its command. */
    private class FakeProcess(private val command: Array<String>) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("moe.shizuku.server.IRemoteProcess")
            when (code) {
                5 -> {
                    reply!!.writeNoException()
                    reply.writeInt(command.size)
                }
                4 -> reply!!.writeException(SecurityException("waitFor denied for ${command[0]}"))
                else -> return false
            }
            return true
        }
    }

    /** The service side: transaction 8 starts a process from the command it reads. */
    private class FakeService : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 8) return false
            data.enforceInterface("moe.shizuku.server.IShizukuService")
            val command = data.createStringArray()!!
            reply!!.writeNoException()
            reply.writeStrongBinder(FakeProcess(command))
            return true
        }
    }

    private fun startProcess(vararg command: String): IRemoteProcess {
        val service = ShizukuServiceProxy()
        service.remote = FakeService()
        return service.newProcess(arrayOf(*command))
    }

    @Test
    fun newProcessWrapsTheReturnedBinderAndReadsItsExitValue() {
        val process = startProcess("pm", "install", "app.apk")
        assertTrue(process is RemoteProcessProxy)
        assertEquals(3, (process as RemoteProcessProxy).exitValue())
    }

    @Test
    fun anExceptionWrittenByTheProcessIsRethrownByTheProxy() {
        val process = startProcess("sh") as RemoteProcessProxy
        try {
            process.waitFor()
            fail("waitFor should rethrow the remote exception")
        } catch (e: SecurityException) {
            assertEquals("waitFor denied for sh", e.message)
        }
    }
}
