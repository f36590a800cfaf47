package unnamed;

// Polynomial arithmetic over GF(2); the bits of an int are the coefficients
public final class GfMath {
    // Remainder of a divided by poly
    public static int polyMod(int a, int poly) {
        int degreeOfPower = polyDegree(a);
        int degreeOfPoly = polyDegree(poly);

        // Dividing by zero prints an error and returns 0 instead of throwing.
        if (poly == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        }

        while (degreeOfPower >= degreeOfPoly) {
            // subtract poly aligned to the leading term of a
            a ^= (poly << (degreeOfPower - degreeOfPoly));

            // find the new degree of a for the next step
            degreeOfPower = polyDegree(a);
        }

        // the remainder now has a lower degree than poly
        return a;
    }

    // Product of a and b modulo poly, by shift and add
    public static int multiplyMod(int a, int b, int poly) {
        a = polyMod(a, poly);
        b = polyMod(b, poly);

        // test is x^n for a degree-n poly; for 0b1011 it is 8.
        int result = 0, test = 1 << polyDegree(poly);

        for( ; a != 0; ) {
            if( (byte)(a & 1 ) == 1 ) {
                result ^= b;
            }

            a >>>= 1;
            b <<= 1;

      /* reduce once b reaches the degree of poly */
            if( b >= test ) {
                b ^= poly;
            }
        }

        return result;
    }

    // Checks that gcd(x^(2^i) - x, poly) is 1 for every i up to half the degree
    public static boolean isIrreducible(int poly) {
        if(poly == 0) return false;

        // Get degree and half of it
        int n = polyDegree(poly);
        // Only half the degree is checked because a reducible poly has a factor of degree at most
        // n/2.
        int div2 = n>>>1;
        // 2 is the polynomial x.
        int powerModded = 2;

        // powerModded holds x^(2^(i+1)) mod poly
        for(int i = 0; i < div2; i++) {
            powerModded = multiplyMod(powerModded, powerModded, poly);
            // XOR with 2 subtracts x.
            int temp = powerModded ^ 2;
            temp = polyGcd(temp, poly);
            if(temp != 1) return false;
        }
        return true;
    }

    // Returns gcd
    public static int polyGcd(int a, int b) {
        while(b != 0) {
            // Apply Euclidean algorithm
            int temp = b;
            b = polyMod(a, b);
            a = temp;
        }
        return a;
    }

    public static int polyDegree(int a) {
        int poly = a;
        // Zero has degree -1; 0b1011 has degree 3.
        int degree = -1;

        while (poly != 0) {
            degree++;
            poly = poly>>>1;
        }

        return degree;
    }
}
