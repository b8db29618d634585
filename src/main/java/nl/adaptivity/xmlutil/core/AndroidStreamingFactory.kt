/*
 * Supplies the Android XML streaming back end: readers are PullParserReader instances over a
 * Reader, and writers are StreamWriter instances.
 */
package nl.adaptivity.xmlutil.core

import androidx.fragment.app.t1_2
import java.io.Reader
import nl.adaptivity.xmlutil.XmlException
import org.xmlpull.v1.XmlPullParserException
import xml.android.PullParserReader
import xml.android.StreamWriter
import xml.namespace2.StreamingFactory
import xml.namespace2.XmlDeclarationMode
import xml.namespace2.XmlInput

public object AndroidStreamingFactory: StreamingFactory {

    @Throws(XmlException::class)
    override fun newReader(reader: Reader): XmlInput {
            // Pull-parser failures are rethrown as XmlException, so callers only see the declared
            // exception type.
            try {
                return PullParserReader(reader)
            } catch (e: XmlPullParserException) {
                throw XmlException(e)
            }
    }

    /**
     * Passes the source, coalescing flag and declaration mode to StreamWriter unchanged.
     */
    override fun newWriter(
        source: t1_2,
        isCoalescing: Boolean,
        xmlDeclMode: XmlDeclarationMode,
    ): StreamWriter = StreamWriter(source, isCoalescing, xmlDeclMode)
}
