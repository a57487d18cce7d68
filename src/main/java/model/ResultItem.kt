package model

/**
 * One outcome of FileStore.downloadFiles, handed to ResultListener.onResult.
 */
class ResultItem
