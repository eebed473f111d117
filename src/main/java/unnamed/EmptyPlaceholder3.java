package unnamed;

/**
 * Declares a package-private class with no fields or methods.
 */
class EmptyPlaceholder3 {
}
