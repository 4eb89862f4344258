package face

/**
 * One face that a face detection found in a photo; FaceMlCallback only counts them.
 */
class FaceInfo
