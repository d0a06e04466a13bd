package com.chat.base.data.model.common

import core.ModelBinding

/**
 * Used where a response body carries no data.
 */
class NullModel : ModelBinding()
