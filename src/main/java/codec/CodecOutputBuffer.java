package codec;

import decoder.OutputBuffer;

/** The codec's output buffer (type only; written from its caller eventstore/RefreshListener). */
public class CodecOutputBuffer extends OutputBuffer {
}
