// Stand-in for Agora RTC's custom video source interface (io.agora.rtc.mediaio.IVideoSource).
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
