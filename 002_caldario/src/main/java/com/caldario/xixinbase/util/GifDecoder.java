/*
 * Parses a GIF stream into a list of fully composited Bitmap frames. read() resets state, checks
 * the header and global color table, then readContents() walks the blocks. Each graphic control
 * extension sets disposal, transparency and delay for the next image. Each image is LZW-decoded
 * into indexPixels, drawn over the previous frame by renderFrame() and appended to frames.
 * saveFrameState() carries the frame's geometry and disposal into the next render, and frames are
 * later fetched with getFrame() or cycled with nextFrame().
 */
package com.caldario.xixinbase.util;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

/**
 * GIF 解析类
 */
public class GifDecoder {
	protected Vector<GifFrame> frames;
	protected int lastBackgroundColor;
	protected int delay;
	/**
	 * Points at the local table when the image has one, else at the global table; renderFrame()
	 * looks up each pixel index here.
	 */
	protected int[] activeColorTable;
	protected int[] globalColorTable;
	protected int[] localColorTable;
	protected byte[] indexPixels;
	protected Bitmap previousFrame;
	/**
	 * LZW table: code k expands to the expansion of prefix[k] followed by suffix[k], and
	 * pixelStack holds one expansion in reverse; all three are allocated once and reused for later
	 * frames.
	 */
	protected short[] prefix;
	protected byte[] suffix;
	protected byte[] pixelStack;
	protected int blockSize = 0;
	protected int disposalMethod = 0;

	public GifDecoder() {
		previousFrame = null;
		currentImage = null;
		block = new byte[256];
		blockSize = 0;
		frameCount = 0;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	protected void renderFrame() {
		// The canvas starts all zeros (transparent) and is seeded from the previous rendered frame
		// only when the previous frame's disposal is above 0.
		int[] dest = new int[width * height];
		if (lastDisposalMethod > 0) {
			if (lastDisposalMethod == 3) {
				// frameCount already counts this frame, so n is the previous frame's index and n -
				// 1 the one before it: for the third frame (frameCount 3) the canvas comes from
				// frame 0, and for the first two frames it stays blank.
				int n = frameCount - 2;
				if (n > 0) {
					previousFrame = getFrame(n - 1);
				} else {
					previousFrame = null;
				}
			}
			if (previousFrame != null) {
				previousFrame.getPixels(dest, 0, width, 0, 0, width, height);
				// Disposal 2 clears the previous frame's rectangle to the background color, or to
				// 0 when the current frame uses transparency.
				if (lastDisposalMethod == 2) {
					int c = 0;
					if (!hasTransparency) {
						c = lastBackgroundColor;
					}
					for (int i = 0; i < lastFrameHeight; i++) {
						int n1 = (i + lastFrameTop) * width + lastFrameLeft;
						int n2 = n1 + lastFrameWidth;
						for (int k = n1; k < n2; k++) {
							dest[k] = c;
						}
					}
				}
			}
		}
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < frameHeight; i++) {
			int line = i;
			if (interlace) {
				if (iline >= frameHeight) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
					default:
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += frameTop;
			// Rows below the canvas are dropped, and dlim cuts off pixels that would run past the
			// right edge of the row.
			if (line < height) {

				int k = line * width;

				int dx = k + frameLeft;

				int dlim = dx + frameWidth;
				if ((k + width) < dlim) {
					dlim = k + width;
				}
				// Decoded pixels are stored row by row in source order, so row i starts at i *
				// frameWidth whatever line it is drawn on.
				int sx = i * frameWidth;
				while (dx < dlim) {
					int index = indexPixels[sx++] & 0xff;
					int c = activeColorTable[index];
					// Zero entries (the transparent index, zeroed by readImage, and table slots
					// past the real color count) leave the underlying canvas pixel unchanged.
					if (c != 0) {
						dest[dx] = c;
					}
					dx++;
				}
			}
		}
		currentImage = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
	}

	public Bitmap getFrame(int n) {
		Bitmap im = null;
		// Returns null for any index outside 0 to frameCount - 1.
		if ((n >= 0) && (n < frameCount)) {
			im = frames.elementAt(n).image;
		}
		return im;
	}

	public Bitmap nextFrame() {
		// currentFrame persists between calls and starts at 0, so the first call returns frame 1;
		// after the last frame it wraps to 0.
		currentFrame++;
		if (currentFrame > frames.size() - 1) {
			currentFrame = 0;
		}
		return frames.elementAt(currentFrame).image;
	}

	/**
	 * Returns the status: 0 on success, 1 on a format error, 2 for a null stream. Frames parsed
	 * before an error stay in frames.
	 */
	public int read(InputStream is) {
		init();
		if (is != null) {
			inputStream = is;
			if (readHeader() != 0) {
				status = STATUS_FORMAT_ERROR;
			}
			if (!hasError()) {
				readContents();
				if (frameCount < 0) {
					status = 1;
				}
			}
		} else {
			status = 2;
		}
		try {
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Decompresses one image's LZW data into indexPixels, one palette index per pixel, taking bits
	 * least significant first from the data sub-blocks.
	 */
	protected void decodeImageData() {
		int NullCode = -1;
		int npix = frameWidth * frameHeight;

		int available, clear, code_mask, code_size, end_of_information, in_code, old_code;
		int bits, datum, bi, pi, top, first, count, bits_per_pixel;
		int code, i;

		if ((indexPixels == null) || (indexPixels.length < npix)) {
			indexPixels = new byte[npix];
		}
		if (prefix == null) {
			prefix = new short[MaxStackSize];
		}
		if (suffix == null) {
			suffix = new byte[MaxStackSize];
		}
		if (pixelStack == null) {
			pixelStack = new byte[MaxStackSize + 1];
		}
		bits_per_pixel = readByte();
		// For a code size byte of 2: clear is 4, end of information is 5, the first free code is
		// 6, and codes start 3 bits wide (mask 7).
		clear = 1 << bits_per_pixel;
		end_of_information = clear + 1;
		available = clear + 2;
		old_code = NullCode;
		code_size = bits_per_pixel + 1;
		code_mask = (1 << code_size) - 1;
		for (code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		datum = bits = count = first = top = pi = bi = 0;
		// Each pass either pulls one more byte into datum, decodes a code onto pixelStack, or pops
		// one pixel off it; popping turns the reversed expansion back into pixel order.
		for (i = 0; i < npix;) {
			if (top == 0) {
				if (bits < code_size) {
					if (count == 0) {
						count = readBlock();
						// Out of data: the pixels not yet written are zero-filled after the loop.
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;
				// A code beyond the next free slot, or the end-of-information code, stops
				// decoding.
				if ((code > available) || (code == end_of_information)) {
					break;
				}
				if (code == clear) {
					code_size = bits_per_pixel + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = NullCode;
					continue;
				}
				if (old_code == NullCode) {
					pixelStack[top++] = suffix[code];
					old_code = code;
					first = code;
					continue;
				}
				in_code = code;
				// A code equal to the next free slot is not in the table yet; its expansion is the
				// previous string followed by that string's first pixel.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				// Once the table holds MaxStackSize codes, decoding stops rather than adding more.
				if (available >= MaxStackSize) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) old_code;
				suffix[available] = (byte) first;
				available++;
				// Code width grows when available reaches a power of two: with mask 7, reaching 8
				// gives 4-bit codes and mask 15.
				if (((available & code_mask) == 0) && (available < MaxStackSize)) {
					code_size++;
					code_mask += available;
				}
				old_code = in_code;
			}
			top--;
			indexPixels[pi++] = pixelStack[top];
			i++;
		}
		for (i = pi; i < npix; i++) {
			indexPixels[i] = 0;
		}
	}

	protected boolean hasError() {
		return (status != STATUS_OK);
	}

	public void init() {
		status = 0;
		frameCount = 0;
		frames = new Vector<GifFrame>();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Returns the next byte as 0 to 255, or -1 at end of stream; a read exception sets a format
	 * error and yields 0.
	 */
	protected int readByte() {
		int curByte = 0;
		try {
			curByte = inputStream.read();
		} catch (Exception e) {
			status = STATUS_FORMAT_ERROR;
		}
		return curByte;
	}

	/**
	 * Reads one length-prefixed sub-block into block and returns its byte count, where 0 means the
	 * zero-length terminator or end of stream. The inner loop repeats because read() may return
	 * fewer bytes than asked, and a short block sets a format error.
	 */
	protected int readBlock() {
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				while (n < blockSize) {
					count = inputStream.read(block, n, blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (n < blockSize) {
				status = STATUS_FORMAT_ERROR;
			}
		}
		return n;
	}

	/**
	 * Packs ncolors RGB triples into opaque ARGB ints, so 4 colors take 12 bytes. The table always
	 * has 256 entries, so any byte index stays in bounds. If a single read() returns too few
	 * bytes, the result is a format error and null.
	 */
	protected int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			n = inputStream.read(c);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (n < nbytes) {
			status = STATUS_FORMAT_ERROR;
		} else {
			tab = new int[256];
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = c[j++] & 0xff;
				int g = c[j++] & 0xff;
				int b = c[j++] & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * Dispatches on each block introducer until the trailer (0x3b) or an error: 0x2C starts an
	 * image and 0x21 an extension. Any other byte, including -1 at end of stream, sets a format
	 * error.
	 */
	protected void readContents() {
		boolean done = false;
		while (!(done || hasError())) {
			switch (readByte()) {
			case 0x2C:
				readImage();
				break;
			case 0x21:
				int code = readByte();
				switch (code) {
				case 0xf9:
					readGraphicControl();
					break;
				case 0xff:
					// The first sub-block of an application extension holds the 11-byte identifier
					// compared below.
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExtension();
					} else {
						skipBlocks();
					}
					break;
				default:
					skipBlocks();
				}
				break;
			case 0x3b:
				done = true;
				break;
			case 0x00:
				break;
			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	/**
	 * Skips the block size, then takes disposal from bits 2 to 4 (0 becomes 1), the transparency
	 * flag from bit 0, the delay in hundredths of a second (5 becomes 50 ms) and the transparent
	 * index, then skips the terminator.
	 */
	protected void readGraphicControl() {
		readByte();
		int packed = readByte();
		disposalMethod = (packed & 0x1c) >> 2;
		if (disposalMethod == 0) {
			disposalMethod = 1;
		}
		hasTransparency = (packed & 1) != 0;
		delay = readShort() * 10;
		transparentIndex = readByte();
		readByte();
	}

	/**
	 * Only the first three of the six signature bytes are checked, not the version; returns 0 or
	 * the error status.
	 */
	protected int readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}
		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return status;
		}
		readLogicalScreen();
		if (hasGlobalColorTable && !hasError()) {
			globalColorTable = readColorTable(globalColorTableSize);
			if (globalColorTable != null) {
				backgroundColor = globalColorTable[backgroundIndex];
			}
		}
		return 0;
	}

	protected void readImage() {
		frameLeft = readShort();
		frameTop = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		// Local table size is 2 << n: n = 0 gives 2 colors, n = 7 gives 256.
		int packed = readByte();
		hasLocalColorTable = (packed & 0x80) != 0;
		interlace = (packed & 0x40) != 0;
		localColorTableSize = 2 << (packed & 7);
		int save = 0;
		if (hasLocalColorTable) {
			localColorTable = readColorTable(localColorTableSize);
			activeColorTable = localColorTable;
		} else {
			activeColorTable = globalColorTable;
			if (backgroundIndex == transparentIndex) {
				backgroundColor = 0;
			}
		}
		// The transparent entry is zeroed only while this frame renders and is restored below,
		// because the global table is shared with later frames.
		if (hasTransparency) {
			save = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = 0;
		}
		if (activeColorTable == null) {
			status = STATUS_FORMAT_ERROR;
		}
		if (hasError()) {
			return;
		}
		decodeImageData();
		// Consumes any sub-blocks left after the LZW data, up to the terminator.
		skipBlocks();
		if (hasError()) {
			return;
		}
		// frameCount is raised before renderFrame(), which relies on it to find earlier frames for
		// disposal 3.
		frameCount++;
		currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		renderFrame();
		frames.addElement(new GifFrame(this, currentImage, delay));
		if (hasTransparency) {
			activeColorTable[transparentIndex] = save;
		}
		saveFrameState();
	}

	protected void readLogicalScreen() {
		// logical screen size
		width = readShort();
		height = readShort();
		// packed fields
		int packed = readByte();
		hasGlobalColorTable = (packed & 0x80) != 0;
		globalColorTableSize = 2 << (packed & 7);
		backgroundIndex = readByte();
		pixelAspect = readByte();
	}

	/**
	 * Sub-block id 1 carries the loop count as a little-endian short; reading continues until the
	 * terminator.
	 */
	protected void readNetscapeExtension() {
		do {
			readBlock();
			if (block[0] == 1) {
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Little-endian: bytes 0x10 then 0x01 give 272.
	 */
	protected int readShort() {
		return readByte() | (readByte() << 8);
	}

	/**
	 * Passes this frame's geometry, disposal and image to the next renderFrame(), then clears the
	 * per-frame control values. An image without its own graphic control block therefore gets
	 * disposal 0, no transparency and delay 0, and the frame after it starts from a blank canvas.
	 */
	protected void saveFrameState() {
		lastDisposalMethod = disposalMethod;
		lastFrameLeft = frameLeft;
		lastFrameTop = frameTop;
		lastFrameWidth = frameWidth;
		lastFrameHeight = frameHeight;
		previousFrame = currentImage;
		lastBackgroundColor = backgroundColor;
		disposalMethod = 0;
		hasTransparency = false;
		delay = 0;
		localColorTable = null;

	}

	protected void skipBlocks() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	protected int width;
	protected int height;
	protected int pixelAspect;
	protected boolean hasGlobalColorTable;
	protected int globalColorTableSize;
	protected int backgroundIndex;
	protected int backgroundColor;;
	protected boolean hasLocalColorTable;
	protected boolean interlace;
	protected int localColorTableSize;
	protected boolean hasTransparency;
	protected int transparentIndex;
	protected int loopCount = 1;

	protected int frameTop;
	protected int frameLeft;
	protected int frameWidth;
	protected int frameHeight;
	protected Bitmap currentImage;
	/**
	 * Holds one sub-block; 256 bytes covers the largest length a single length byte can give.
	 */
	protected byte[] block = new byte[256];

	protected int lastDisposalMethod;
	protected int lastFrameLeft;
	protected int lastFrameTop;
	protected int lastFrameWidth;
	protected int lastFrameHeight;

	protected final static int STATUS_OK = 0;
	protected final static int STATUS_FORMAT_ERROR = 1;
	/**
	 * Capacity of the LZW code table; the code width stops growing at this size.
	 */
	protected final static int MaxStackSize = 4096;
	protected int status;
	protected int frameCount;
	protected int currentFrame = 0;
	protected InputStream inputStream;
}
