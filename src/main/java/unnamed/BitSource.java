/*
 * Keeps 256 generated words in results and hands them out from the top down; when count reaches
 * zero, the next batch is generated. The constructor copies up to 256 seed words into results,
 * then init scrambles them into memory and generates the first batch, so a shorter seed leaves the
 * remaining words zero.
 */
package unnamed;

/**
 * The keystream that BitReader masks packet bytes with: each byte read has the next value
 * subtracted, each byte written has it added. It is the ISAAC generator seeded with the session
 * keys; getNext takes the next value, getChecked looks at it without taking it.
 */
public class BitSource {

	final int[] results = new int[256];

	final int[] memory = new int[256];

	/**
	 * Unread words left in results; the next word handed out is results[count - 1].
	 */
	int count;

	int a;

	int b;

	int c;

	public BitSource(int[] keys) {
		for (int i = 0; i < keys.length && i < 256; ++i) {
			this.results[i] = keys[i];
		}

		this.init();
	}

	public int getNext(int guard) {
		// After a refill this returns results[255], then 254, down to 0, and then refills.
		if (this.count == 0) {
			this.generate();
			this.count = 256;
		}

		return this.results[--this.count];
	}

	public int getChecked(int guard) {
		// Peeks at the word getNext would return next, refilling first if empty, so calling
		// getChecked and then getNext gives equal values.
		if (this.count == 0) {
			this.generate();
			this.count = 256;
		}

		return this.results[this.count - 1];
	}

	/**
	 * Fills results with the next 256 values.
	 */
	void generate() {
		// c advances once per batch and feeds into b before any word is made.
		this.b += ++this.c;
		for (int i = 0; i < 256; ++i) {
			int x = this.memory[i];
			// The shift applied to a cycles through four forms, chosen by i mod 4.
			switch (i & 3) {
				case 0:
					this.a ^= this.a << 13;
					break;
				case 1:
					this.a ^= this.a >>> 6;
					break;
				case 2:
					this.a ^= this.a << 2;
					break;
				default:
					this.a ^= this.a >>> 16;
			}

			this.a += this.memory[i + 128 & 255];
			// (x & 1020) >> 2 picks a memory index from bits 2..9 of x, so the index is always
			// within 0..255.
			int y = this.memory[i] = this.memory[(x & 1020) >> 2] + this.a + this.b;
			this.results[i] = this.b = this.memory[(y >> 8 & 1020) >> 2] + x;
		}
	}

	void init() {
		int[] v = new int[8];
		for (int i = 0; i < 8; ++i) {
			v[i] = 0x9e3779b9;
		}

		for (int i = 0; i < 4; ++i) {
			mix(v);
		}

		// v carries over across all chunks, so after both passes every memory word depends on the
		// whole seed.
		for (int pass = 0; pass < 2; ++pass) {
			int[] source = pass == 0 ? this.results : this.memory;
			for (int i = 0; i < 256; i += 8) {
				for (int j = 0; j < 8; ++j) {
					v[j] += source[i + j];
				}

				mix(v);
				for (int j = 0; j < 8; ++j) {
					this.memory[i + j] = v[j];
				}
			}
		}

		this.generate();
		this.count = 256;
	}

	/**
	 * Eight rounds of shift, xor and add over v, where each word feeds the two after it.
	 */
	static void mix(int[] v) {
		v[0] ^= v[1] << 11; v[3] += v[0]; v[1] += v[2];
		v[1] ^= v[2] >>> 2; v[4] += v[1]; v[2] += v[3];
		v[2] ^= v[3] << 8; v[5] += v[2]; v[3] += v[4];
		v[3] ^= v[4] >>> 16; v[6] += v[3]; v[4] += v[5];
		v[4] ^= v[5] << 10; v[7] += v[4]; v[5] += v[6];
		v[5] ^= v[6] >>> 4; v[0] += v[5]; v[6] += v[7];
		v[6] ^= v[7] << 8; v[1] += v[6]; v[7] += v[0];
		v[7] ^= v[0] >>> 9; v[2] += v[7]; v[0] += v[1];
	}
}
