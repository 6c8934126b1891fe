package com.xc.sv360.devicesetting.adapter;

/**
 * Helpers of the detection area lattice. Cell rows and network method flags are sent as integers
 * whose bits are read as a binary string.
 */
public class DetectionAreaLatticeAdapter {

    /**
     * Binary form of x, padded with leading zeros to at least rows digits. For example
     * getBinary(5, 4) gives "0101".
     */
    public static String getBinary(int x, int rows) {
        StringBuilder binary = new StringBuilder(Integer.toBinaryString(x));
        while (binary.length() < rows) {
            binary.insert(0, "0");
        }
        return binary.toString();
    }
}
