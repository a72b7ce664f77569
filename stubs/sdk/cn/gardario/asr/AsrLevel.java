/*
 * Stand-in for the speech SDK's recognition-level type (cn.gardario.asr.AsrLevel, part of the outside
 * speech SDK: microphone plus cloud engine). The app only declares a variable of this type
 * (RecognizeDialog.onEnd) and never reads a value, so no levels are listed.
 */
package cn.gardario.asr;

/**
 * Recognition level of the engine. BaseRecognizer.asrLevel stays null in the stand-in.
 */
public enum AsrLevel {
}
