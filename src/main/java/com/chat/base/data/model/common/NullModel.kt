/*
 * Empty ModelBinding subclass carrying no fields of its own.
 */
package com.chat.base.data.model.common

import app.activity.ModelBinding

class NullModel : ModelBinding()
