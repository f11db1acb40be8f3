package com.caldario.libs.loader.image.assist;

/** Order in which queued loads run; the names of the engine's QueueProcessingType. */
public enum QueueProcessingType {
	FIFO, LIFO
}
