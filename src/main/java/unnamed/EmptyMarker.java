package unnamed;

/**
 * 空标志
 *
 */
class EmptyMarker {
}
