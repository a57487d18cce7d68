package codec;

import decoder.BufferedDecoder;

/** The codec's buffered decoder (type only; written from its caller eventstore/RefreshListener). */
public class CodecDecoder extends BufferedDecoder {
}
