// Part of the video service stand-in (VideoService), for the SDK's native media library: crops and
// scales an NV21 frame (full-size luma, then interleaved V/U at half size) into I420 planes, taking
// the nearest source sample for each target pixel.
package stubs.twilio;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tvi.webrtc.NV21Buffer;

@Implements(NV21Buffer.class)
public class ShadowNV21Buffer {
  @Implementation
  protected static void nativeCropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth,
      int scaleHeight, byte[] src, int srcWidth, int srcHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU,
      int dstStrideU, ByteBuffer dstV, int dstStrideV) {
    for (int y = 0; y < scaleHeight; y++) {
      int sy = cropY + y * cropHeight / scaleHeight;
      for (int x = 0; x < scaleWidth; x++) {
        int sx = cropX + x * cropWidth / scaleWidth;
        dstY.put(y * dstStrideY + x, src[sy * srcWidth + sx]);
      }
    }
    int chroma = srcWidth * srcHeight;
    int chromaStride = (srcWidth + 1) / 2 * 2;
    for (int y = 0; y < (scaleHeight + 1) / 2; y++) {
      int sy = (cropY + 2 * y * cropHeight / scaleHeight) / 2;
      for (int x = 0; x < (scaleWidth + 1) / 2; x++) {
        int sx = (cropX + 2 * x * cropWidth / scaleWidth) / 2;
        dstV.put(y * dstStrideV + x, src[chroma + sy * chromaStride + 2 * sx]);
        dstU.put(y * dstStrideU + x, src[chroma + sy * chromaStride + 2 * sx + 1]);
      }
    }
  }
}
