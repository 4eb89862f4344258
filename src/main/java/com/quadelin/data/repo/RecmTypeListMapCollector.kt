package com.quadelin.data.repo

// Unwraps each ApiResponse with Repository.handleResponse before passing it downstream: the same
// collector as RandomTypeListCollector, under the name RecmTypeListMapFlow uses.
typealias RecmTypeListMapCollector = RandomTypeListCollector
