package unnamed;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;

/**
 * Computes the squaring matrix of a polynomial over a Galois field and the
 * inverse of that matrix.
 */
public class GaloisMatrixInverter {
    protected PolynomialGF2mSmallM[] inverse, // inverse of the squaring matrix
    squaringMatrix; // squaring matrix
    private GF2mField field;
    private PolynomialGF2mSmallM polynomial;

    /**
     * Construct a new inverter over a Galois field.
     *
     * @param field  galois field of the coefficients.
     * @param polynomial polynomial whose degree sets the matrix size and which reduces the squares.
     */
    public GaloisMatrixInverter(GF2mField field, PolynomialGF2mSmallM polynomial) {
        this.field = field;
        this.polynomial = polynomial;
        // computeSquaringMatrix must run first, because computeInverse copies the rows it builds.
        computeSquaringMatrix();
        computeInverse();
    }
 
     /**
      * Interchanges two rows of a galois matrix.
      *
      * @param a Matrix whose rows are exchanged.
      * @param i First row to replace.
      * @param j Second row to be replaced.
      */
     private static void swapRows(PolynomialGF2mSmallM a[], int i, int j) {
         PolynomialGF2mSmallM tmp;
         tmp = a[i];
         a[i] = a[j];
         a[j] = tmp;
     }
 
     /**
      * Create the squaring matrix: row k holds x^(2k), reduced modulo the
      * polynomial for the upper half of the rows.
      */
     private void computeSquaringMatrix() {
         int dimension = polynomial.getDegree();
         squaringMatrix = new PolynomialGF2mSmallM[dimension];
         for (int k = 0; k < dimension >> 1; k++) {
             int[] coefficients = new int[(k << 1) + 1];
             coefficients[k << 1] = 1;
             squaringMatrix[k] = new PolynomialGF2mSmallM(field, coefficients);
         }
 
         for (int k = dimension >> 1; k < dimension; k++) {
             int[] coefficients = new int[(k << 1) + 1];
             coefficients[k << 1] = 1;
             PolynomialGF2mSmallM monomial = new PolynomialGF2mSmallM(field, coefficients);
             // From k = dimension/2 on, 2k is at least the degree, so x^(2k) must be reduced. For
             // dimension 5, rows 2 to 4 hold x^4, x^6 and x^8 mod the polynomial.
             squaringMatrix[k] = monomial.mod(polynomial);
         }
     }
 
     /**
      * Calculate the inverse of the squaring matrix.
      */
     private void computeInverse() {
         int dimension = polynomial.getDegree(), col, k;
         int coeff, inv;
         PolynomialGF2mSmallM[] basis = new PolynomialGF2mSmallM[dimension];
         boolean found;
 
         // copy of basis
         for (k = dimension - 1; k >= 0; k--) {
             // Eliminating on copies leaves squaringMatrix unchanged after the inverse is built.
             basis[k] = new PolynomialGF2mSmallM(squaringMatrix[k]);
         }
 
         inverse = new PolynomialGF2mSmallM[dimension];
 
         for (k = dimension - 1; k >= 0; k--) {
             inverse[k] = new PolynomialGF2mSmallM(field, k);
         }
         for (col = 0; col < dimension; col++) {
             // test for invertibility
             if (basis[col].getCoefficient(col) == 0) {
                 found = false;
                 for (k = col + 1; k < dimension && !found; k++) {
                     if (basis[k].getCoefficient(col) != 0) {
                         found = true;
                         // The same swap goes to both arrays, so each inverse row stays paired
                         // with its basis row.
                         swapRows(basis, col, k);
                         swapRows(inverse, col, k);
                     }
                 }
                 if (!found) {
                     // No row at or below col has a nonzero entry in this column.
                     throw new ArithmeticException("Squaring matrix is not invertible.");
                 }
             }
 
             // set the leading coefficient to 1
             coeff = basis[col].getCoefficient(col);
             // coeff is nonzero here, because the pivot search above ensures it.
             inv = field.inverse(coeff);
 
             basis[col].multThisWithElement(inv);
             inverse[col].multThisWithElement(inv);
 
             // operation row1 - c* row2
             for (k = 0; k < dimension; k++) {
                 if (k != col) {
                     coeff = basis[k].getCoefficient(col);
                     if (coeff != 0) {
                         PolynomialGF2mSmallM tbasis, tinv;
                         tbasis = basis[col].multWithElement(coeff);
                         tinv = inverse[col].multWithElement(coeff);
                         // The pivot is now 1, so one multiple of the pivot row clears column col
                         // in row k. The inverse row gets the identical operation.
                         basis[k].addToThis(tbasis);
                         inverse[k].addToThis(tinv);
                     }
                 }
             }
         }
    }

    /**
     * Retrieve the inverse of the squaring matrix.
     * @return inverse.
     */
    public PolynomialGF2mSmallM[] getInverse() {
        // The internal array is returned, so a caller's changes to it alter this inverter.
        return inverse;
    }
}
