// Part of the video service stand-in (VideoService), for the SDK's native media library: the frame
// buffers it hands out are direct byte buffers.
package stubs.twilio;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tvi.webrtc.JniCommon;

@Implements(JniCommon.class)
public class ShadowJniCommon {
  @Implementation
  protected static ByteBuffer nativeAllocateByteBuffer(int size) {
    return ByteBuffer.allocateDirect(size);
  }
}
